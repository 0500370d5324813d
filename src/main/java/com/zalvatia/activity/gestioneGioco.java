/*
 * Runs one screen of a take-away number game against the device. The starting count comes from
 * shared preferences, the player and the device take turns removing 1 to 3, and whoever brings the
 * count to 1 or below wins. Button clicks go to ricalcola, which records the player's move and
 * then calls ricalcolaAndroid for the reply. Both write into tabellaRisultatiGioco at row rigaSel
 * and rebuild the list through estraiRisultatiGioco. On a win the tallies update, the lower tally
 * is coloured, the result text blinks and memorizzaPartita stores the game through PartiteDAO.
 * rigioca resets the board and needs the views, preferences and database that onCreate sets up
 * first.
 */
package com.zalvatia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvatia.Zalvatia;
import com.zalvatia.DbHelper;
import com.zalvatia.R;
import com.zalvatia.Utility;
import com.zalvatia.dao.PartiteDAO;
import com.zalvatia.gestioneData;

import java.util.ArrayList;
import java.util.List;

public class gestioneGioco extends Activity {

    public Zalvatia zalvatia = null;
    public SharedPreferences sharedPref;
    String SHARED_PREF_NAME = "com.zalvatia_preferences";
    String Str_risultatoGioco = "";
    String Str_hoVintoIo = "";
    String Str_haVintoAndroid = "";
    String Str_Residuo = "";
    String Str_ValoreIniziale = "";
    String Str_Android = "";
    String Str_IO = "";
    String Str_Lancio = "";
    String Str_SicuroVolerUscire = "";
    String Str_SelezionaSIPerUscire = "";
    String Str_SI = "";
    String Str_NO = "";

    List<Zalvatia> listRisultatiGioco = null;
    ListView EditRisultatiGioco = null;

    int NumeriGioco = 0;

    /**
     * Flipped on every device move. True makes the next device move random; false makes it follow
     * the leave-4k+1 rule in ricalcolaAndroid. So random and computed moves alternate, starting
     * random after each rigioca.
     */
    Boolean PrimaVolta = true;

    TextView risultatoGioco;
    TextView valoreIniziale;

    public SQLiteDatabase MioDb;
    Button btnUno;
    Button btnDue;
    Button btnTre;
    Button btnRigioca;
    Button btnTermina;
    CustomAdapter adapter;
    List<Zalvatia> listaPerPopolare;
    TextView nome_tu;
    TextView nome_android;
    TextView vittorie_tu;
    TextView vittorie_android;
    /**
     * One row per round. Column 0 is the count left after the latest move in that row, column 1 is
     * the player's take and column 2 is the device's take. rigioca fills every cell with an empty
     * string.
     */
    public String[][] tabellaRisultatiGioco = null;
    /**
     * onCreate replaces this with NumeriGioco / 2 + 1. For example, a start of 21 gives 11 rows,
     * since each full round removes at least 2.
     */
    int righe = 15;
    int colonne = 3;
    /**
     * Index of the row being filled. It advances after whichever side moves second in the round,
     * so one row holds one move from each side.
     */
    int rigaSel = 0;
    int Vittorie_tu = 0;
    int Vittorie_Android = 0;
    String data_inizio;
    String data_fine;
    Double durataPartita;
    String NomeGiocatore = "";
    /**
     * Keeps the blink chain going. blink reschedules itself only while this is true, so setting it
     * false lets the chain end with the result visible.
     */
    Boolean lampeggia = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gioco);

        try
        {
            // The passed object also decides who opens: rigioca and both move methods compare its
            // getGiocatore() with the device label.
            zalvatia = (Zalvatia) getIntent().getSerializableExtra("zalvatia");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        zalvatia.setNomeApplicazione(getString(R.string.app_name));
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        zalvatia.setVersioneCode(pInfo.versionCode);
        zalvatia.setVersioneName(pInfo.versionName);

        btnUno = findViewById(R.id.btnUno);
        btnDue = findViewById(R.id.btnDue);
        btnTre = findViewById(R.id.btnTre);
        btnRigioca = findViewById(R.id.btnRigioca);
        btnTermina = findViewById(R.id.btnTermina);

        nome_tu = findViewById(R.id.nome_tu);
        nome_android = findViewById(R.id.nome_android);
        vittorie_tu = findViewById(R.id.vittorie_tu);
        vittorie_android = findViewById(R.id.vittorie_android);

        DbHelper helper = new DbHelper(this);
        MioDb = helper.open();

        risultatoGioco = findViewById(R.id.risultatoGioco);
        valoreIniziale = findViewById(R.id.valoreIniziale);

        sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The preference holds the starting count as a string, so it is parsed here.
        NumeriGioco = Integer.parseInt(sharedPref.getString("NumeriGioco",""));
        NomeGiocatore = sharedPref.getString("NomeGiocatore","");

        Str_risultatoGioco = getString(R.string.risultatoGioco);
        Str_hoVintoIo = getString(R.string.hoVintoIo);
        Str_haVintoAndroid = getString(R.string.haVintoAndroid);
        Str_Residuo = getString(R.string.Residuo);
        Str_ValoreIniziale = getString(R.string.ValoreIniziale);
        Str_Android = getString(R.string.Android);
        // The player's name doubles as the label for the player's column in every list row.
        Str_IO = NomeGiocatore;
        Str_Lancio = getString(R.string.lancio);
        Str_SicuroVolerUscire = getString(R.string.SicuroVolerUscire);
        Str_SelezionaSIPerUscire = getString(R.string.SelezionaSIPerUscire);
        Str_SI = getString(R.string.SI);
        Str_NO = getString(R.string.NO);

        righe = (NumeriGioco / 2) + 1 ;

        zalvatia.setNomeGiocatore(NomeGiocatore);
        zalvatia.setNumeriInGioco(NumeriGioco);

        // Win tallies already stored in the database for this setup. Index 0 is the player's count
        // and index 1 is the device's count.
        int[] RipartoVittorie = PartiteDAO.SommaInizioPartita(MioDb,zalvatia);
        Vittorie_tu = RipartoVittorie[0];
        Vittorie_Android = RipartoVittorie[1];

        // Buttons are enabled before rigioca, because rigioca may make the device's opening move,
        // and that move can disable buttons for a small count.
        abilitaPulsanti();
        // The start time is taken before the first rigioca, so the first game's duration includes
        // the device's opening move.
        data_inizio = gestioneData.nowToStringyyyyMMddHHmmss();
        rigioca();

        btnUno.setOnClickListener(view -> ricalcola(1));
        btnDue.setOnClickListener(view -> ricalcola(2));
        btnTre.setOnClickListener(view -> ricalcola(3));
        btnRigioca.setOnClickListener(view ->
        {
            abilitaPulsanti();
            rigioca();
            // Stops the blink chain from the last result; its pending tick then leaves the text
            // visible.
            lampeggia = false;
        });

        // This goes through the overridden finish, so leaving always asks for confirmation first.
        btnTermina.setOnClickListener(view -> finish());
    }

    /** Ends the blink chain, whose last tick leaves the result visible, and closes the database. */
    @Override
    protected void onDestroy()
    {
        lampeggia = false;
        MioDb.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menuduepunti, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Both menu entries open gestioneHelp with the same object and differ only in the help
        // type set on it.
        if (id == R.id.aiuto)
        {
            Intent it =new Intent (gestioneGioco.this, gestioneHelp.class);
            zalvatia.setTipoHelp("HGestioneGioco");
            it.putExtra("zalvatia", zalvatia);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            return true;
        }

        if (id == R.id.informazioniSu)
        {
            Intent it =new Intent (gestioneGioco.this, gestioneHelp.class);
            zalvatia.setTipoHelp("HInformazioniSu");
            it.putExtra("zalvatia", zalvatia);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation instead of closing at once. Only the positive button reaches
     * super.finish(), and the dialog cannot be dismissed by tapping outside it.
     */
    @Override
    public void finish()
    {
         // DIALOG BOX //
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gestioneGioco.this);
          alertDialogBuilder.setTitle(Str_SicuroVolerUscire);

          alertDialogBuilder
                .setMessage(Str_SelezionaSIPerUscire)
                .setCancelable(false)
                .setPositiveButton(Str_SI, (dialog, id) -> super.finish()
                                                           )

                .setNegativeButton(Str_NO, (dialog, id) ->  dialog.cancel());

          // create alert dialog
          AlertDialog alertDialog = alertDialogBuilder.create();

          // show it
          alertDialog.show();
    }

    /**
     * Applies the player's take of Val (1 to 3) and either declares the player the winner or
     * passes the turn to the device.
     */
    public void ricalcola(int Val)
    {
        zalvatia.setNumeroGiocato(zalvatia.getNumeroGiocato() - Val);
        // Column 0 is overwritten with the new remainder, so a row always shows the count after
        // its latest move.
        this.tabellaRisultatiGioco[this.rigaSel][1] = String.valueOf(Val);

        this.tabellaRisultatiGioco[this.rigaSel][0] = String.valueOf(zalvatia.getNumeroGiocato());

        estraiRisultatiGioco();

        // When the device opened, the player moves second in each round, so the row closes here.
        // For example, if the device took 2 in row 0, the player's take goes into row 0 and the
        // next device move starts row 1.
        if (zalvatia.getGiocatore().equals(Str_Android))
        {
            this.rigaSel += 1;
        }

        // Reaching 1 or below after the player's move means the player took the count down to the
        // end and wins.
        if (zalvatia.getNumeroGiocato() <= 1)
        {
            risultatoGioco.setText(this.NomeGiocatore + " " + this.Str_hoVintoIo);
            this.Vittorie_tu += 1;
            vittorie_tu.setText(String.valueOf(this.Vittorie_tu));
            coloraPerdente();
            disabilitaPulsanti();
            lampeggia = true;
            blink();
            // Per-game outcome flags stored with this single game, separate from the running
            // tallies.
            zalvatia.setVittorieTU(1);
            zalvatia.setVittorieAndroid(0);
            memorizzaPartita();
        }
        else
        {
            ricalcolaAndroid();
        }
    }

    /**
     * Picks the device's take. It starts from a random 1 to 3, and on alternate moves replaces it
     * with the take that leaves a count of the form 4k+1.
     */
    public void ricalcolaAndroid()
    {
        int Val = ((int) (Math.random() * 3)) + 1;

        int i = 0;
        int rest = 0;
        int decina = 0;

        if (!PrimaVolta)
        {
            // decina is the largest k with 4k below the count, so rest ends in 1 to 4 and Val in 0
            // to 3. For a count of 10: 10/4=2, 8<10, k=2, rest=2, Val=1, leaving 9. For 12: k=2,
            // rest=4, Val=3, leaving 9.
            rest = zalvatia.getNumeroGiocato() / 4;
            i = rest * 4;
            if (i >= zalvatia.getNumeroGiocato())
            {
                decina = rest - 1;
            }
            else
            {
                decina = rest;
            }

            rest = zalvatia.getNumeroGiocato() - (decina * 4);
            Val = rest - 1;
        }

        PrimaVolta = !PrimaVolta;

        // Never takes the whole count; at least 1 must remain.
        if (zalvatia.getNumeroGiocato() <= Val)
        {
            Val = zalvatia.getNumeroGiocato() - 1;
        }

        // A count already of the form 4k+1, such as 9, gives Val 0, so the device falls back to
        // taking 1.
        if ((Val <= 0 || Val >= 4))
        {
            Val = 1;
        }

        // With 4 or fewer left, the device takes all but one and wins at once. For example, 4
        // leads to a take of 3, leaving 1.
        if (zalvatia.getNumeroGiocato() <= 4)
        {
            Val = zalvatia.getNumeroGiocato() - 1;
        }

        zalvatia.setNumeroGiocato(zalvatia.getNumeroGiocato() - Val);
        this.tabellaRisultatiGioco[this.rigaSel][2] = String.valueOf(Val);

        this.tabellaRisultatiGioco[this.rigaSel][0] = String.valueOf(zalvatia.getNumeroGiocato());

        estraiRisultatiGioco();

        // When the player opened, the device moves second, so the row closes after its move.
        if (!zalvatia.getGiocatore().equals(Str_Android))
        {
            this.rigaSel += 1;
        }

        // The player's buttons are limited to takes smaller than the count. With 3 left only 1 and
        // 2 stay enabled, and with 2 left only 1.
        if (zalvatia.getNumeroGiocato() <= 3)
        {
            btnTre.setEnabled(false);
        }

        if (zalvatia.getNumeroGiocato() <= 2)
        {
            btnDue.setEnabled(false);
        }

        if (zalvatia.getNumeroGiocato() <= 1)
        {
            risultatoGioco.setText(this.NomeGiocatore + " " + this.Str_haVintoAndroid);
            this.Vittorie_Android += 1;
            vittorie_android.setText(String.valueOf(this.Vittorie_Android));
            coloraPerdente();
            disabilitaPulsanti();
            lampeggia = true;
            blink();
            zalvatia.setVittorieTU(0);
            zalvatia.setVittorieAndroid(1);
            memorizzaPartita();
        }
        }

    /**
     * Rebuilds the whole list from rows rigaSel down to 0, so the newest round is first. A new
     * adapter is attached each time instead of updating the old one.
     */
    public void estraiRisultatiGioco()
    {
        EditRisultatiGioco = findViewById(R.id.EditRisultatiGioco);
        listRisultatiGioco =  new ArrayList<>();
        for(int i = rigaSel; i >= 0; i--)
        {
            Zalvatia zalvatia1 = new Zalvatia();
            // Per Residuo stampa il primo valore seguito da Lancio numero...
            zalvatia1.setResiduo(this.tabellaRisultatiGioco[i][0] + " " + this.Str_Lancio + " " + (i + 1));
            zalvatia1.setIo(this.tabellaRisultatiGioco[i][1]);
            zalvatia1.setAndroid(this.tabellaRisultatiGioco[i][2]);
            listRisultatiGioco.add(zalvatia1);
        }

        adapter = new CustomAdapter(listRisultatiGioco);
        EditRisultatiGioco.setAdapter(adapter);
    }

    public void disabilitaPulsanti()
    {
        btnUno.setEnabled(false);
        btnDue.setEnabled(false);
        btnTre.setEnabled(false);
        // The replay button appears only while the moves are locked, that is, after a game ends.
        btnRigioca.setVisibility(View.VISIBLE);

    }

    public void abilitaPulsanti()
    {
        btnUno.setEnabled(true);
        btnDue.setEnabled(true);
        btnTre.setEnabled(true);
        btnRigioca.setVisibility(View.INVISIBLE);
    }


    /**
     * Adapter over the list built by estraiRisultatiGioco. It keeps that list in the activity's
     * listaPerPopolare field rather than in a field of its own.
     */
    public class CustomAdapter extends BaseAdapter
    {
        public CustomAdapter( List<Zalvatia> listaPerPopolare )
        {
            gestioneGioco.this.listaPerPopolare = listaPerPopolare;
        }

        @Override
        public int getCount()
        {
            return listaPerPopolare.size();
        }

        @Override
        public Object getItem( int  position ) { return null; }

        @Override
        public long getItemId( int position )
        {
            return 0;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            // A recycled row view is reused as it is; only a missing view is inflated.
            if( view == null )
            {
                LayoutInflater inflater = (LayoutInflater) gestioneGioco.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_risultati, parent, false);
            }

            TextView descResiduo = view.findViewById(R.id.descResiduo);
            TextView descAndroid = view.findViewById(R.id.descAndroid);
            TextView descIo = view.findViewById(R.id.descIo);

            Zalvatia zalvatia = listaPerPopolare.get(position);

            descResiduo.setText(gestioneGioco.this.Str_Residuo + ": " + zalvatia.getResiduo());
            descIo.setText(gestioneGioco.this.Str_IO + ": " + zalvatia.getIo());
            descAndroid.setText(gestioneGioco.this.Str_Android + ": " + zalvatia.getAndroid());

            // The current round, at the top of the list, gets larger text. Views are recycled, so
            // the other positions take back the size of the rows beside it.
            if( position == 0 ) { descResiduo.setTextSize(25); }
            else { descResiduo.setTextSize(TypedValue.COMPLEX_UNIT_PX, descIo.getTextSize()); }

            // The row's colour comes from its position. position/2 goes through Utility.tronca
            // with argument 0 and is doubled again; rows where that round trip gives back the
            // position take primaRiga, and the others take secondaRiga.
            double cc = (double) position / 2;
            if ( Utility.tronca(cc, 0) * 2 == position)
            {
                view.setBackgroundColor(getResources().getColor(R.color.primaRiga));
            }
            else
            {
                view.setBackgroundColor(getResources().getColor(R.color.secondaRiga));
            }

            return view;
        }

    }

    /**
     * Both tallies are reset to blue first, so a colour from an earlier game never stays. Then
     * only the strictly lower tally takes the losing colour, and a tie leaves both blue.
     */
    private void coloraPerdente() {

        vittorie_tu.setTextColor(getResources().getColor(R.color.blue));
        vittorie_android.setTextColor(getResources().getColor(R.color.blue));

        if (Vittorie_tu < Vittorie_Android)
        {
            vittorie_tu.setTextColor(getResources().getColor(R.color.perdente));
        }

        if (Vittorie_Android < Vittorie_tu)
        {
            vittorie_android.setTextColor(getResources().getColor(R.color.perdente));
        }

    }

    /**
     * Starts a new game with the same settings. It resets the count and the move pattern, clears
     * the table and puts the starting count in row 0. If the device opens, it makes the first move
     * right away. Otherwise the list is only redrawn, since ricalcolaAndroid already redraws it.
     */
    private void rigioca()
    {
        PrimaVolta = true;

        zalvatia.setNumeroGiocato(NumeriGioco);

        nome_tu.setText(NomeGiocatore);
        vittorie_tu.setText(String.valueOf(Vittorie_tu));
        vittorie_android.setText(String.valueOf(Vittorie_Android));

        this.tabellaRisultatiGioco = new String[righe][colonne];

        for (int i = 0; i < this.tabellaRisultatiGioco.length; i++)
        {
            for (int z = 0; z < this.tabellaRisultatiGioco[0].length; z++)
            {
                this.tabellaRisultatiGioco[i][z] = "";
                }

        }

        rigaSel = 0;
        this.tabellaRisultatiGioco[rigaSel][0] = String.valueOf(NumeriGioco);

        risultatoGioco.setText(Str_risultatoGioco);
        valoreIniziale.setText(Str_ValoreIniziale + ": " + NumeriGioco);

        if(zalvatia.getGiocatore().equals(Str_Android))
        {
            ricalcolaAndroid();
        }

        if(!zalvatia.getGiocatore().equals(Str_Android))
        {
           estraiRisultatiGioco();
        }


    }

    /**
     * Toggles the result text once per second. Each tick sleeps on a new thread, then posts the
     * toggle to the Handler created here on the calling thread, so the view is changed on that
     * thread. Each tick starts the next one while lampeggia is true.
     */
    private void blink()
    {
        final Handler handler = new Handler();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {

                }
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (risultatoGioco.getVisibility() == View.VISIBLE) {
                            risultatoGioco.setVisibility(View.INVISIBLE);
                        } else {
                            risultatoGioco.setVisibility(View.VISIBLE);
                        }
                        if (lampeggia)
                        {
                            blink();
                        } else
                        {
                            risultatoGioco.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Stores the game that just ended, with its start time, end time and the duration computed by
     * gestioneData from the two timestamps.
     */
    private void memorizzaPartita(){

        data_fine = gestioneData.nowToStringyyyyMMddHHmmss();
        durataPartita = Double.parseDouble(gestioneData.diffDateyyyyMMddHHmmss(data_inizio, data_fine));

        zalvatia.setDataInizio(data_inizio);
        zalvatia.setDataFine(data_fine);
        zalvatia.setDurataPartita(durataPartita);
        zalvatia.setNumeriInGioco(NumeriGioco);
        // Matches the three take buttons, 1 to 3.
        zalvatia.setMaxDaTogliere(3);
        zalvatia.setNomeGiocatore(Str_IO);

        if( (Vittorie_tu > 0 || Vittorie_Android > 0))
        {
            PartiteDAO.insert(MioDb, zalvatia);
        }

        // Restarts the clock, so the next game's duration is measured from the end of this one.
        data_inizio = gestioneData.nowToStringyyyyMMddHHmmss();
    }
}

/*
 * Shows the stored games in a list that can be sorted, filtered and switched between per-game rows
 * and totals. onCreate loads the label strings and opens the database. It then fills four
 * spinners: the sort field and direction are saved in SharedPreferences as label text, and the
 * player-name and numbers-in-play filters come from PartiteDAO. estraiDati is the single refresh
 * path that every spinner and radio callback calls. It asks PartiteDAO for rows using the sort
 * settings held in cZalvatia, filters them in memory, and hands a new CustomAdapter to the
 * ListView. The database connection opened in onCreate is shared by every refresh and closed in
 * onDestroy.
 */
package com.zalvatia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvatia.Zalvatia;
import com.zalvatia.DbHelper;
import com.zalvatia.R;
import com.zalvatia.Utility;
import com.zalvatia.dao.PartiteDAO;
import com.zalvatia.dto.MovimentiZalvatia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class listaPartite extends Activity {

    /**
     * Inner adapter that draws one MovimentiZalvatia per row with the item_statistiche_partite
     * layout; it reads the outer Str_ label fields, so those must be loaded before the list is
     * shown.
     */
    public class CustomAdapter extends BaseAdapter {

        /**
         * Stores the list in the outer field listaPerPopolare rather than in an adapter field, so
         * each new adapter built by estraiDati replaces the list that getCount and getView read.
         */
        public CustomAdapter(List<MovimentiZalvatia> aList){
            listaPerPopolare = aList;
        }

        @Override
        public int getCount() {
            return listaPerPopolare.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the ListView supplies one and inflates only when
            // none is available; every text and the background are set on each call, so no values
            // left from a previous row stay visible.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_statistiche_partite, parent, false);
            }

            TextView Inizio = view.findViewById(R.id.editInizio);
            TextView Fine = view.findViewById(R.id.editFine);
            TextView DurataPartita = view.findViewById(R.id.editDurata);
            TextView NumeriInGioco = view.findViewById(R.id.editNumeriGioco);
            TextView gvittorieTU = view.findViewById(R.id.editVittorieTU);
            TextView gvittorieAndroid = view.findViewById(R.id.editVittorieAndroid);

            MovimentiZalvatia aZalvatia = listaPerPopolare.get(position);

            // Rebuilds the stored date text as day-month-year: characters 8-9, then 5-6, then 0-3,
            // joined by dashes, followed by " - " and everything from index 13 on; a value shorter
            // than 13 characters throws here.
            String datainizio = aZalvatia.getDataInizio().substring(8,10) + "-" + aZalvatia.getDataInizio().substring(5,7) + "-" + aZalvatia.getDataInizio().substring(0,4) + " - " + aZalvatia.getDataInizio().substring(13);
            String datafine = aZalvatia.getDataFine().substring(8,10) + "-" + aZalvatia.getDataFine().substring(5,7) + "-" + aZalvatia.getDataFine().substring(0,4) + " - " + aZalvatia.getDataFine().substring(13);

            // Each line is the localised label loaded in onCreate plus the row value; the wins
            // line puts the player's own name between the label and the count.
            Inizio.setText(Str_DataInizio + ": " + datainizio);
            Fine.setText(Str_DataFine + ": " + datafine);
            DurataPartita.setText(Str_DurataPartita + ": " + aZalvatia.getDurataPartita() + " " + Str_Secondi);
            NumeriInGioco.setText(Str_NumeriInGioco + ": " + aZalvatia.getNumeriInGioco());
            gvittorieTU.setText(Str_Vittorie + " " + aZalvatia.getNomeGiocatore()  + ": " + aZalvatia.getVittorieTU());
            gvittorieAndroid.setText(Str_VittorieAndroid + ": " + aZalvatia.getVittorieAndroid());

            // *** disegna a fasce **** //
            if (Utility.tronca((double)position / 2,0) * 2 == position){
                // When the halved position, passed through Utility.tronca with 0 and then doubled,
                // equals the position, sfondo_primo is used, otherwise sfondo_secondo; both
                // branches set a colour because recycled views keep whatever colour they had
                // before.
                view.setBackgroundColor(getResources().getColor(R.color.sfondo_primo));
            } else
            {
                view.setBackgroundColor(getResources().getColor(R.color.sfondo_secondo));
            }
            return view;

        }
    }

	/**
	 * Carries the sort field and direction to PartiteDAO and the help type to gestioneHelp;
	 * onCreate may replace it with the instance passed in the intent.
	 */
	Zalvatia cZalvatia= new Zalvatia();
    ListView EditZalvatia= null;

	List<MovimentiZalvatia> listPartite = null;
	/**
	 * Written only by the CustomAdapter constructor and read by its getCount and getView; it
	 * points to the same list as listPartite after each refresh.
	 */
	List<MovimentiZalvatia> listaPerPopolare;

	CustomAdapter adapt;

    public SQLiteDatabase MioDb;
    public TextView numeroPartite;

    public Spinner SceltaInfoDaOrdinare;
    public Spinner SceltaOrdinamento;
    public Spinner FiltroNomeGiocatore;
    public Spinner FiltroNumeriInGioco;

    public RadioButton radio_dettagli;
    public RadioButton radio_totali;

    public SharedPreferences sharedPref;
    public SharedPreferences.Editor editor;

    /**
     * Label tables used to turn a saved preference string back into a spinner position;
     * tabellaOrdinamento and tabellaTipoOrdinamento leave index 0 empty so their indices start at
     * 1.
     */
    String[] tabellaNomeGiocatore;
    String[] tabellaOrdinamento;
    String[] tabellaTipoOrdinamento;
    String[][] tabellaPartite;
    String[] tabellaNumeriInGioco;
    /**
     * Current filter texts; an empty value means the filter is off, and both are set to "" in
     * onCreate before estraiDati can run, because estraiDati calls trim on them.
     */
    String selezioneFiltroNomeGiocatore;
    String selezioneFiltroNumeriInGioco;

    String Str_ListaPartite = "";
    String Str_DataInizio ="";
    String Str_DataFine ="";
    String Str_DurataPartita ="";
    String Str_Secondi ="";
    String Str_NumeriInGioco ="";
    String Str_NomeGiocatore ="";
    String Str_VittorieTU ="";
    String Str_VittorieAndroid ="";
    String Str_Vittorie ="";
    String Str_Crescente ="";
    String Str_Decrescente ="";

    /**
     * File name shared by every preference read and write in this activity; both sort choices are
     * kept there between launches.
     */
    String SHARED_PREF_NAME = "com.zalvatia_preferences";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try{
			// If the extra cannot be cast, the exception is swallowed and the Zalvatia built at
			// field initialisation stays in use.
			cZalvatia = (Zalvatia) getIntent().getSerializableExtra("zalvatia");	
		} catch (Exception e) {
			e.printStackTrace();	
		}

        // *** stringhe  da res ***//
        cZalvatia.setNomeApplicazione(getString(R.string.app_name));
        // The labels come from resources here so that the spinners, the row texts and the saved
        // sort preferences all use the text of the current locale.
        Str_ListaPartite = getString(R.string.Partite);
        Str_DataInizio =getString(R.string.DataInizio);
        Str_DataFine =getString(R.string.DataFine);
        Str_DurataPartita =getString(R.string.DurataPartita);
        Str_Secondi =getString(R.string.Secondi);
        Str_NumeriInGioco =getString(R.string.NumeriInGioco);
        Str_NomeGiocatore =getString(R.string.NomeGiocatore);
        Str_VittorieTU =getString(R.string.VittorieTU);
        Str_VittorieAndroid =getString(R.string.VittorieAndroid);
        Str_Vittorie =getString(R.string.Vittorie);
        Str_Crescente =getString(R.string.Crescente);
        Str_Decrescente =getString(R.string.Decrescente);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordinamento_partite);
		
    	// **** permessi ****//
		Utility.checkForPermissions(listaPartite.this);

    	// ***** apre il DB *****//
    	DbHelper MioDbHelper = new DbHelper(this);
    	// This connection stays open for the activity's lifetime, and every estraiDati call reads
    	// from it; onDestroy closes it.
    	MioDb = MioDbHelper.open();

        // *** numero partite *** //
        numeroPartite = findViewById(R.id.ListaStatistiche);

        // **** chiude la tastiera virtuale ****//
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // *** input dati per ordinamento ***//
        SceltaInfoDaOrdinare =   findViewById(R.id.EditInfoDaOrdinare);

        List<String> listaInfo = new ArrayList();
        // Index n holds the label that sits at spinner position n-1, because listaInfo and this
        // table are filled in the same order; for example, the player-name label sits at index 5
        // and at position 4.
        tabellaOrdinamento = new String[8];
        listaInfo.add(Str_DataInizio);
        tabellaOrdinamento[1]=Str_DataInizio;
        listaInfo.add(Str_DataFine);
        tabellaOrdinamento[2]=Str_DataFine;
        listaInfo.add(Str_DurataPartita);
        tabellaOrdinamento[3]=Str_DurataPartita;
        listaInfo.add(Str_NumeriInGioco);
        tabellaOrdinamento[4]=Str_NumeriInGioco;
        listaInfo.add(Str_NomeGiocatore);
        tabellaOrdinamento[5]=Str_NomeGiocatore;
        listaInfo.add(Str_VittorieTU);
        tabellaOrdinamento[6]=Str_VittorieTU;
        listaInfo.add(Str_VittorieAndroid);
        tabellaOrdinamento[7]=Str_VittorieAndroid;

        ArrayAdapter<String> mAdapterInfo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listaInfo);
        mAdapterInfo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SceltaInfoDaOrdinare.setAdapter(mAdapterInfo);
        // *** cambia scelta ***///
        SceltaInfoDaOrdinare.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the label text rather than the position, so a label that changes with the
                // locale no longer matches and the lookup falls back to the first entry.
                String sInfoDaOrdinare = SceltaInfoDaOrdinare.getSelectedItem().toString().trim();
                 // *** memorizza in preferenze ***//
                sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
                editor = sharedPref.edit();
                editor.putString("InfoDaOrdinare", sInfoDaOrdinare);
                editor.apply();

                // Reads the label back through the same lookup used at start-up, so the spinner
                // position and the value passed to cZalvatia always come from the saved
                // preference.
                Integer iPosizioneInfoDaOrdinare = leggiInfoDaOrdinare();
                SceltaInfoDaOrdinare.setSelection(iPosizioneInfoDaOrdinare);

                // *** setta in interfaccia info cyber ***//
                cZalvatia.setInfoDaOrdinare(iPosizioneInfoDaOrdinare + 1);

                // *** stampa statistiche *** //
                estraiDati();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // *** legge le preferenze e le seleziona come voce iniziale ***//
        sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // sharedPref must be assigned first because leggiInfoDaOrdinare reads the field directly;
        // this restores the saved choice as the spinner's starting item.
        Integer iPosizioneInfoDaOrdinare = leggiInfoDaOrdinare();
        SceltaInfoDaOrdinare.setSelection(iPosizioneInfoDaOrdinare);

        // *** setta in interfaccia info cyber ***//
        cZalvatia.setInfoDaOrdinare(iPosizioneInfoDaOrdinare + 1);

        // ***  sceglie ordinamento ***//
        SceltaOrdinamento =   findViewById(R.id.EditOrdinamento);

        List<String> listaTipo = new ArrayList();
        // This uses the same 1-based layout as tabellaOrdinamento: 1 is ascending and 2 is
        // descending, and cZalvatia receives position + 1.
        tabellaTipoOrdinamento = new String[3];
        listaTipo.add(Str_Crescente);
        tabellaTipoOrdinamento[1]=Str_Crescente;
        listaTipo.add(Str_Decrescente);
        tabellaTipoOrdinamento[2]=Str_Decrescente;

        ArrayAdapter<String> mAdapterTipo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listaTipo);
        mAdapterTipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SceltaOrdinamento.setAdapter(mAdapterTipo);
        SceltaOrdinamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sTipoOrdinamento= SceltaOrdinamento.getSelectedItem().toString().trim();
                // *** memorizza in preferenze ***//
                sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
                editor = sharedPref.edit();
                editor.putString("TipoOrdinamento", sTipoOrdinamento);
                editor.apply();

                Integer iPosizioneTipoOrdinamento = leggiTipoOrdinamento();
                SceltaOrdinamento.setSelection(iPosizioneTipoOrdinamento);

                // *** setta in interfaccia info cyber ***//
                cZalvatia.setOrdinamento(iPosizioneTipoOrdinamento + 1);

                // *** stampa statistiche *** //
                estraiDati();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // *** legge le preferenze e le seleziona come voce iniziale ***//
        sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Integer iPosizioneTipoOrdinamento = leggiTipoOrdinamento();
        SceltaOrdinamento.setSelection(iPosizioneTipoOrdinamento);

        // *** setta in interfaccia info cyber ***//
        cZalvatia.setOrdinamento(iPosizioneTipoOrdinamento + 1);

        // *** legge i nomi ed abbina ad uno spinner ***//
        FiltroNomeGiocatore =   findViewById(R.id.EditNomeGiocatore);
        List<String> lista = new ArrayList();
        tabellaNomeGiocatore = PartiteDAO.LeggiNomeGiocatore(MioDb);
        // The blank first entry is the "no filter" choice and matches the empty starting value set
        // for selezioneFiltroNomeGiocatore.
        lista.add("");
        Collections.addAll(lista, tabellaNomeGiocatore);

        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FiltroNomeGiocatore.setAdapter(mAdapter);
        selezioneFiltroNomeGiocatore = "";
        FiltroNomeGiocatore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selezioneFiltroNomeGiocatore = FiltroNomeGiocatore.getSelectedItem().toString().trim();
                // **** legge i dati ***** //
                estraiDati();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // ** Numeri in gioco ***//
        FiltroNumeriInGioco = findViewById(R.id.EditNumeriInGioco);
        List<String> listnumeriingioco = new ArrayList();
        tabellaNumeriInGioco = PartiteDAO.LeggiNumeriInGioco(MioDb);
        listnumeriingioco.add("");
        // Same blank-first layout as the player spinner, so position 0 turns off the
        // numbers-in-play filter.
        Collections.addAll(listnumeriingioco, tabellaNumeriInGioco);
        ArrayAdapter<String> mAdapterNumeriInGioco = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listnumeriingioco);
        mAdapterNumeriInGioco.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FiltroNumeriInGioco.setAdapter(mAdapterNumeriInGioco);
        selezioneFiltroNumeriInGioco = "";
        FiltroNumeriInGioco.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selezioneFiltroNumeriInGioco = FiltroNumeriInGioco.getSelectedItem().toString().trim();
                // **** legge i dati ***** //
                estraiDati();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // *** radio dettagli-totali ***//
        radio_dettagli=findViewById(R.id.radio_dettagli);
        radio_totali=findViewById(R.id.radio_totali);
        // Both radio buttons only trigger a refresh; estraiDati itself reads radio_dettagli to
        // choose between detail rows and totals.
        radio_dettagli.setOnClickListener( (view) -> {
            // *** ristampa i dati ***//
            estraiDati();
        });
        radio_totali.setOnClickListener( (view) -> {

            // *** ristampa i dati ***//
            estraiDati();
        });

        // *** prepara la lista ***//
        EditZalvatia = findViewById(R.id.listPartite);

        // *** prende ed elabora i dati ***//
        estraiDati();
    }

    // **** costruisce il menu ****
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Inflates the menu whose aiuto and informazioniSu items are handled in
    	// onOptionsItemSelected.
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menuduepunti, menu);
        return true;
    }

    
    // **** seleziona le varie scelte di menù ******
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	        
		    // Each help item sets a help type on cZalvatia and sends it under the "zalvatia" key,
		    // the same key onCreate reads, so the help screen receives the current sort settings
		    // as well.
		    case R.id.aiuto:
		    	 Intent myIntentAiuto = new Intent(listaPartite.this, gestioneHelp.class);
		    	 cZalvatia.setTipoHelp("hListaPartite");
		    	 myIntentAiuto.putExtra("zalvatia", cZalvatia);
		    	 myIntentAiuto.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	 listaPartite.this.startActivity(myIntentAiuto);
		    	 return true;
		    		        
		    case R.id.informazioniSu:
		    	 Intent myIntentInformazioni= new Intent(listaPartite.this, gestioneHelp.class);
		    	 cZalvatia.setTipoHelp("HInformazioniSu");
		    	 myIntentInformazioni.putExtra("zalvatia", cZalvatia);
		    	 myIntentInformazioni.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	 listaPartite.this.startActivity(myIntentInformazioni);
		    	 return true;

		    default:
		        return super.onOptionsItemSelected(item);
	    }
	    
	}

	@Override
    protected void onRestart()
    {
            super.onRestart();
    }
   
    @Override
    protected void onStart()
    {
            super.onStart();
    }
    
    @Override
    protected void onResume()
    {
            super.onResume();
    }
   
    @Override
    protected void onPause()
    {
            super.onPause();
    }
    
    @Override
    protected void onStop()
    {
            super.onStop();
    }
   
    @Override
    protected void onDestroy()
    {
    	// Closes the connection opened in onCreate; estraiDati must not run after this, because it
    	// reads from MioDb.
    	MioDb.close();
    	super.onDestroy();
    }

	@Override
    public void finish() {
		  super.finish();
	}

    /**
     * Rebuilds the whole list from the database on each call. It depends on radio_dettagli,
     * numeroPartite, EditZalvatia and both filter strings, so it must not run until onCreate has
     * assigned all of them.
     */
    public void estraiDati(){

	// *** dati dalla tabella ***//
	//      0          1        2             3             4              5               6
        // InizioPartita, Fine, DurataPartita, NumeriInGioco, NomeGiocatore, Vittorie TU, Vittorie Android
        // *** dettaglio ***//

        boolean mostra_dettaglio = radio_dettagli.isChecked();

        // A new list is made on each call, so rows from earlier filters or modes are never kept.
        listPartite = new ArrayList<>();

        if (mostra_dettaglio){
            // Both DAO calls receive cZalvatia, which carries the sort field (1 to 7) and
            // direction (1 or 2) set by the spinners. When neither radio button is checked, the
            // totals query is used.
            tabellaPartite = PartiteDAO.LeggiPartite(MioDb, cZalvatia);
        } else {
            tabellaPartite = PartiteDAO.SommaPartite(MioDb, cZalvatia);
        }

        int i =0;
        int conteggio=0;
        // Walks every row returned; an empty result leaves the list empty and the count at 0. Each
        // row needs at least seven columns in the order listed above.
        while (i <= tabellaPartite.length -1 ){
                // A row is kept only when both filters pass, each by exact string match or by
                // being blank; for example, with no name chosen and "5" chosen for numbers, only
                // rows whose column 3 is exactly "5" are kept.
                if  (tabellaPartite[i][4].equals(selezioneFiltroNomeGiocatore) || selezioneFiltroNomeGiocatore.trim().equals("")){
                    if (tabellaPartite[i][3].equals(selezioneFiltroNumeriInGioco) || selezioneFiltroNumeriInGioco.trim().equals("")) {
                        MovimentiZalvatia aZalvatia = new MovimentiZalvatia();
                        aZalvatia.setDataInizio(tabellaPartite[i][0]);
                        aZalvatia.setDataFine(tabellaPartite[i][1]);
                        aZalvatia.setDurataPartita(tabellaPartite[i][2]);
                        aZalvatia.setNumeriInGioco(tabellaPartite[i][3]);
                        aZalvatia.setNomeGiocatore(tabellaPartite[i][4]);
                        aZalvatia.setVittorieTU(tabellaPartite[i][5]);
                        aZalvatia.setVittorieAndroid(tabellaPartite[i][6]);
                        listPartite.add(aZalvatia);
                        conteggio += 1;
                    }
            }
            i+=1;
        }

       // *** mostra il numero di campi ****//
       numeroPartite.setText(Str_ListaPartite + " (" + conteggio + ")");

       // **** adapt ****//.
        adapt = new CustomAdapter(listPartite);
        // Installing a new adapter makes the ListView redraw from the new list at once, so no
        // separate change notification is needed.
        EditZalvatia.setAdapter(adapt);
    }

    /**
     * Turns the saved sort-field label back into a spinner position by searching
     * tabellaOrdinamento from index 1.
     */
    public Integer leggiInfoDaOrdinare(){
        String sInfoDaOrdinare = sharedPref.getString("InfoDaOrdinare","");
        int n;
        if (!sInfoDaOrdinare.trim().equals("")){
            n=1;
            // The bound length - 1 covers indices 1 to 7 and never reads the empty slot at index
            // 0.
            while (n <= tabellaOrdinamento.length - 1){
                if (tabellaOrdinamento[n].trim().equals(sInfoDaOrdinare)){
                    // This returns a spinner position, so table index 3 (duration) gives 2.
                    // Callers add 1 back, which makes the value stored in cZalvatia run from 1 to
                    // 7.
                    return (n-1);
                }
                n = n+1;
            }
        }
        // Returns position 0 when nothing is saved or the saved text matches no current label.
        return 0;
    }

    /**
     * Same lookup as leggiInfoDaOrdinare for the direction: a saved ascending label gives position
     * 0, a saved descending label gives 1, and a missing or unmatched value gives 0.
     */
    public Integer leggiTipoOrdinamento(){
        String sTipoOrdinamento = sharedPref.getString("TipoOrdinamento","");
        int n;
        if (!sTipoOrdinamento.trim().equals("")) {
            n = 1;
            while (n <= tabellaTipoOrdinamento.length - 1){
                if (tabellaTipoOrdinamento[n].trim().equals(sTipoOrdinamento)){
                    return (n-1);
                }
                n = n+1;
            }
        }
        return 0;
    }

}

/*
 * Sets up the start screen where the player enters a name, picks how many numbers to play with,
 * and then starts a game, opens the list of games or quits. The name and the chosen count are kept
 * in private shared preferences under the keys "NomeGiocatore" and "NumeriGioco". The spinner
 * listener writes the count as soon as it changes, and the two game buttons read it back from
 * there. A Zalvatia object created in onCreate holds the app name and version and is passed as the
 * "zalvatia" extra to every screen this activity opens.
 */
package com.zalvatia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalvatia.Zalvatia;
import com.zalvatia.R;

import java.util.ArrayList;
import java.util.List;

public class gestioneInizio extends Activity
{
	public Zalvatia zalvatia = null;
	Button btnGiocoIO;
	Button btnGiocaAndroid;
	Button btnListaPartite;
	Button btnTermina;
	EditText NomeGiocatore;
	Spinner numeriScelti;
	String NumeriGioco = "";
	public SharedPreferences.Editor editor;
	String SHARED_PREF_NAME = "com.zalvatia_preferences";
	public SharedPreferences sharedPref;
	String Str_IO = "";
	String Str_Android = "";
	
	String Str_AssenzaNumeroValori = "";
	String Str_AssenzaNomeGiocatore = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.scelta);
		
		zalvatia = new Zalvatia();
		zalvatia.setNomeApplicazione(getString(R.string.app_name));
		PackageInfo pInfo = null;
		try 
		{ 
			pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),0);
		} 
		catch (Exception e) {
			e.printStackTrace(); 
		}		
		zalvatia.setVersioneCode(pInfo.versionCode);
		zalvatia.setVersioneName(pInfo.versionName);
		
		sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
		
		btnGiocoIO = findViewById(R.id.btnGiocoIO);
		btnGiocaAndroid = findViewById(R.id.btnGiocaAndroid);
		btnListaPartite = findViewById(R.id.btnListaPartite);
		btnTermina = findViewById(R.id.btnTermina);

		Str_IO = getString(R.string.IO);		
		Str_Android = getString(R.string.Android);	
		
		Str_AssenzaNumeroValori = getString(R.string.AssenzaNumeroValori);
		Str_AssenzaNomeGiocatore = getString(R.string.AssenzaNomeGiocatore);
		
		NomeGiocatore = findViewById(R.id.editNomeGiocatore);
		// Restores the name stored by the last game that started successfully, or leaves the field
		// empty if none was stored.
		NomeGiocatore.setText(sharedPref.getString("NomeGiocatore",""));

		numeriScelti = findViewById(R.id.EditNumeriScelti);
		NumeriGioco = sharedPref.getString("NumeriGioco","");
		final List<String> listNumeriScelti = new ArrayList<String>();
		// The blank first entry stands for "no count chosen". It is followed by "5" through "30",
		// giving 27 entries.
		listNumeriScelti.add("");
		for (int i = 5; i <= 30; i++)
		{
				listNumeriScelti.add("" + i);
		}
		ArrayAdapter<String> adapterNumeriScelti = 
				new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,listNumeriScelti);
		adapterNumeriScelti.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		numeriScelti.setAdapter(adapterNumeriScelti);
		numeriScelti.setSelection(0);
		// Selects the entry that matches the saved count. A value i sits at index i - 4, so "12"
		// is at index 8. If nothing matches, including an empty saved value, the blank entry at
		// index 0 stays selected.
		int indice = 0;
		for (indice = 0; indice < listNumeriScelti.size(); indice++) 
		{
			if (listNumeriScelti.get(indice).equals(NumeriGioco))
			{
				numeriScelti.setSelection(indice);
				break;
			}
		}

	   // Saves every selection at once, including the blank entry. Choosing the blank entry stores
	   // "", which the game buttons then refuse with the "missing values" toast.
	   numeriScelti.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	   {
		    @Override
		    public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
				int indice = spinner.getSelectedItemPosition();
		    	editor = sharedPref.edit();
				editor.putString("NumeriGioco", listNumeriScelti.get(indice));
				editor.apply();
		    }
		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
		});
	    // The name is checked before the count, so only one toast appears per tap. Nothing is
	    // saved and no screen opens unless both checks pass.
	    btnGiocoIO.setOnClickListener(v -> {

			boolean continua1 = true;
			boolean continua2 = true;

			if (NomeGiocatore.getText().toString().trim().equals("")) {
				Toast.makeText(getBaseContext(), Str_AssenzaNomeGiocatore, Toast.LENGTH_LONG).show();
				continua1 = false;
			}
			if (continua1) {
				sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
				// The count is read from preferences rather than from the spinner, because the
				// spinner listener is what writes it there.
				NumeriGioco = sharedPref.getString("NumeriGioco", "");
				if (NumeriGioco.equals("")) {
					Toast.makeText(getBaseContext(), Str_AssenzaNumeroValori, Toast.LENGTH_LONG).show();
					continua2 = false;
				}
			}
			if (continua1 && continua2) {
				zalvatia.setGiocatore(Str_IO);
				editor = sharedPref.edit();
				String nomeGiocatore = NomeGiocatore.getText().toString().trim();
				// The trimmed name is saved only here, after validation, so a rejected attempt
				// leaves the previously stored name unchanged.
				editor.putString("NomeGiocatore", nomeGiocatore);
				editor.apply();
				Intent apriAttivita = new Intent(gestioneInizio.this, gestioneGioco.class);
				apriAttivita.putExtra("zalvatia", zalvatia);

				// If gestioneGioco is already in the task, the activities above it are cleared and
				// that instance is brought to the front instead of stacking a new one.
				apriAttivita.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(apriAttivita);
			}
		});
	    
	    // Same validation and start flow as btnGiocoIO; the only difference is that the player is
	    // set to Str_Android.
	    btnGiocaAndroid.setOnClickListener(v -> {

			boolean continua1 = true;
			boolean continua2 = true;

			if (NomeGiocatore.getText().toString().trim().equals("")) {
				Toast.makeText(getBaseContext(), Str_AssenzaNomeGiocatore, Toast.LENGTH_LONG).show();
				continua1 = false;
			}
			if (continua1) {
				sharedPref = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
				NumeriGioco = sharedPref.getString("NumeriGioco", "");
				if (NumeriGioco.equals("")) {
					Toast.makeText(getBaseContext(), Str_AssenzaNumeroValori, Toast.LENGTH_LONG).show();
					continua2 = false;
				}
			}
			if (continua1 && continua2) {
				zalvatia.setGiocatore(Str_Android);
				editor = sharedPref.edit();
				String nomeGiocatore = NomeGiocatore.getText().toString().trim();
				editor.putString("NomeGiocatore", nomeGiocatore);
				editor.apply();
				Intent apriAttivita = new Intent(gestioneInizio.this, gestioneGioco.class);
				apriAttivita.putExtra("zalvatia", zalvatia);

				apriAttivita.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(apriAttivita);
			}
	    });
		
	    // Only finishes this activity; it does not clear other activities in the task.
	    btnTermina.setOnClickListener(v -> gestioneInizio.super.finish());
	    
		// Opens the game list without any name or count checks.
		btnListaPartite.setOnClickListener(v -> {
			Intent apriAttivita = new Intent(gestioneInizio.this,listaPartite.class);
			apriAttivita.putExtra("zalvatia", zalvatia);
			apriAttivita.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(apriAttivita);
		});		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{ 
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menuduepunti, menu);
		return true; 
	}
	/**
	 * Both menu items open the same help activity and differ only in the help type set on
	 * zalvatia. Any other item id falls through to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	  int id = item.getItemId();	  
	  if (id == R.id.aiuto) 
	  {
	      Intent apriAttivita = new Intent(gestioneInizio.this,gestioneHelp.class);
	      // The help type is set before putExtra so that the extra carries it to the help screen.
	      zalvatia.setTipoHelp("HGestioneInizio");
	      apriAttivita.putExtra("zalvatia", zalvatia);
		  apriAttivita.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(apriAttivita);
	      return true;
	  }	  
	  if (id == R.id.informazioniSu) 
	  {
	      Intent apriAttivita = new Intent(gestioneInizio.this,gestioneHelp.class);
	      zalvatia.setTipoHelp("HInformazioniSu");
	      apriAttivita.putExtra("zalvatia", zalvatia);
		  apriAttivita.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(apriAttivita);
	      return true;
	  }
	  return super.onOptionsItemSelected(item);
	}		
}

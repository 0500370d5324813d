package com.zalvatia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvatia.R;
import com.zalvatia.Zalvatia;

/**
 * Help screen. Shows the string named by the extra's TipoHelp (HGestioneInizio, HGestioneGioco,
 * hListaPartite or HInformazioniSu); the last one is filled with the app's name and version.
 */
public class gestioneHelp extends Activity
{
	public Zalvatia zalvatia = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		zalvatia = (Zalvatia) getIntent().getSerializableExtra("zalvatia");
		int idTesto = getResources().getIdentifier(zalvatia.getTipoHelp(), "string", getPackageName());

		TextView testoHelp = findViewById(R.id.testoHelp);
		// Only HInformazioniSu has placeholders; the other texts ignore the arguments.
		testoHelp.setText(getString(idTesto, zalvatia.getNomeApplicazione(),
				zalvatia.getVersioneName(), zalvatia.getVersioneCode()));
	}
}

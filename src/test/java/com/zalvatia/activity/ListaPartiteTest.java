/*
 * Opens the saved-games list, and the help screens from each screen's menu, the way a user does: a
 * click on one screen produces an intent that is then built into the next activity. salvaPartite
 * seeds four games through GiocoTest.salva and is also used by the DAO tests. The assertions cover
 * row texts, the detail and totals views, the sort choice kept across openings, the two filters,
 * the empty list and the permission request made when the list opens.
 */
package com.zalvatia.activity;

import static com.zalvatia.activity.GiocoTest.salva;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvatia.DbHelper;
import com.zalvatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The games list, help and about, run from the start screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ListaPartiteTest
{
	/** Four games of two players and three counts, in the real database. */
	public static SQLiteDatabase salvaPartite()
	{
		// The open database is returned so that callers can query it directly; durations come out
		// as ten times the count: 100, 50, 100 and 200.
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).open();
		salva(db, "2026-03-01 - 09:05:07", "Mario", 10, 1);
		salva(db, "2026-03-02 - 10:00:00", "Anna", 5, 0);
		salva(db, "2026-03-03 - 11:00:00", "Mario", 10, 0);
		salva(db, "2026-03-04 - 12:00:00", "Mario", 20, 1);
		return db;
	}

	private static listaPartite apriLista()
	{
		gestioneInizio inizio = Robolectric.buildActivity(gestioneInizio.class).setup().get();
		inizio.findViewById(R.id.btnListaPartite).performClick();
		Intent apre = shadowOf(inizio).getNextStartedActivity();
		listaPartite lista = Robolectric.buildActivity(listaPartite.class, apre).setup().get();
		// Idling runs the spinner callbacks posted during setup, so the list is filled before
		// anything is read.
		shadowOf(Looper.getMainLooper()).idle();
		return lista;
	}

	private static void scegli(Activity schermata, int spinner, int posizione)
	{
		((Spinner) schermata.findViewById(spinner)).setSelection(posizione);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Column id of every row shown, in order, joined by "|". */
	private static String colonna(listaPartite lista, int id)
	{
		ListView righe = lista.findViewById(R.id.listPartite);
		StringBuilder testi = new StringBuilder();
		for (int i = 0; i < righe.getAdapter().getCount(); i++)
		{
			// A null convertView makes the adapter build a fresh row for each position, so the
			// text read is what that position shows.
			View riga = righe.getAdapter().getView(i, null, righe);
			testi.append(i == 0 ? "" : "|").append(((TextView) riga.findViewById(id)).getText());
		}
		return testi.toString();
	}

	private static String titolo(listaPartite lista)
	{
		return ((TextView) lista.findViewById(R.id.ListaStatistiche)).getText().toString();
	}

	@Test
	public void listaMostraUnaRigaPerPartitaEChiedeIPermessi()
	{
		salvaPartite();
		// granted at install on a device, as normal permissions
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
		listaPartite lista = apriLista();

		assertEquals("Partite (4)", titolo(lista));
		// Start times are shown day-month-year, in the opposite order to how they are stored.
		assertEquals("Inizio: 01-03-2026 - 09:05:07|Inizio: 02-03-2026 - 10:00:00|Inizio: 03-03-2026 - 11:00:00|"
				+ "Inizio: 04-03-2026 - 12:00:00", colonna(lista, R.id.editInizio));
		assertEquals("Durata: 100 secondi|Durata: 50 secondi|Durata: 100 secondi|Durata: 200 secondi",
				colonna(lista, R.id.editDurata));
		assertEquals("Vittorie Mario: 1|Vittorie Anna: 0|Vittorie Mario: 0|Vittorie Mario: 1",
				colonna(lista, R.id.editVittorieTU));
		assertEquals("Vittorie Android: 0", colonna(lista, R.id.editVittorieAndroid).split("\\|")[0]);
		assertEquals("Numeri in gioco: 10", colonna(lista, R.id.editNumeriGioco).split("\\|")[0]);
		// both locations in one request: a second request while the first is pending is dropped
		assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
				shadowOf(lista).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void totaliPerGiocatoreENumeroPoiDiNuovoIDettagli()
	{
		salvaPartite();
		listaPartite lista = apriLista();
		// Totals group the games by player and count, so the two games of one player at 10 merge,
		// leaving three rows.
		lista.findViewById(R.id.radio_totali).performClick();

		assertEquals("Partite (3)", titolo(lista));
		// The merged row's duration is 100 + 100 = 200.
		assertEquals("Durata: 200 secondi|Durata: 50 secondi|Durata: 200 secondi", colonna(lista, R.id.editDurata));
		// A merged row shows the group's earliest start, and the next assertion shows its latest
		// end.
		assertEquals("Inizio: 01-03-2026 - 09:05:07|Inizio: 02-03-2026 - 10:00:00|Inizio: 04-03-2026 - 12:00:00",
				colonna(lista, R.id.editInizio));
		assertEquals("Fine: 03-03-2026 - 11:00:00", colonna(lista, R.id.editFine).split("\\|")[0]);
		// The wins are summed, so the loss in the second game of the group gives Android 1.
		assertEquals("Vittorie Android: 1", colonna(lista, R.id.editVittorieAndroid).split("\\|")[0]);

		// Switching back to details shows each game on its own row again.
		lista.findViewById(R.id.radio_dettagli).performClick();
		assertEquals("Partite (4)", titolo(lista));
	}

	@Test
	public void ordinamentoSceltoSalvatoERipreso()
	{
		salvaPartite();
		listaPartite lista = apriLista();
		// Position 2 of the column spinner sorts by duration, and position 1 of the direction
		// spinner is descending.
		scegli(lista, R.id.EditInfoDaOrdinare, 2);
		scegli(lista, R.id.EditOrdinamento, 1);
		assertEquals("Durata: 200 secondi|Durata: 100 secondi|Durata: 100 secondi|Durata: 50 secondi",
				colonna(lista, R.id.editDurata));

		// Reopening the list restores both spinners, so its first row is the longest game, the one
		// at count 20.
		lista = apriLista();
		assertEquals(2, ((Spinner) lista.findViewById(R.id.EditInfoDaOrdinare)).getSelectedItemPosition());
		assertEquals("Decrescente", ((Spinner) lista.findViewById(R.id.EditOrdinamento)).getSelectedItem());
		assertEquals("Inizio: 04-03-2026 - 12:00:00", colonna(lista, R.id.editInizio).split("\\|")[0]);
	}

	@Test
	public void filtriPerGiocatoreEPerNumero()
	{
		salvaPartite();
		listaPartite lista = apriLista();
		Spinner giocatori = lista.findViewById(R.id.EditNomeGiocatore);
		// Names come after a blank entry at 0 in alphabetical order, so the player with three
		// games is at 2.
		assertEquals("Mario", giocatori.getItemAtPosition(2));
		scegli(lista, R.id.EditNomeGiocatore, 2);
		assertEquals("Partite (3)", titolo(lista));

		Spinner numeri = lista.findViewById(R.id.EditNumeriInGioco);
		assertEquals("20", numeri.getItemAtPosition(3));
		// Counts follow the blank entry in ascending order: 5, 10 and 20, so position 2 is 10.
		scegli(lista, R.id.EditNumeriInGioco, 2);
		// Both filters apply together: two games for that player at count 10.
		assertEquals("Partite (2)", titolo(lista));
		scegli(lista, R.id.EditNomeGiocatore, 0);
		// With only the count filter left the total stays 2, because the other player has no game
		// at 10.
		assertEquals("Partite (2)", titolo(lista));
		scegli(lista, R.id.EditNumeriInGioco, 0);
		assertEquals("Partite (4)", titolo(lista));
	}

	@Test
	public void senzaPartiteLaListaEVuota()
	{
		listaPartite lista = apriLista();
		assertEquals("Partite (0)", titolo(lista));
		assertEquals(0, ((ListView) lista.findViewById(R.id.listPartite)).getAdapter().getCount());
	}

	/** The three screens with a menu, each opened as a user opens it. */
	private static Activity[] schermate()
	{
		// The stored name and count let the start button open a game without any typing.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.zalvatia_preferences", 0).edit()
				.putString("NomeGiocatore", "Mario").putString("NumeriGioco", "10").commit();
		gestioneInizio inizio = Robolectric.buildActivity(gestioneInizio.class).setup().get();
		inizio.findViewById(R.id.btnGiocoIO).performClick();
		Intent gioco = shadowOf(inizio).getNextStartedActivity();
		// The screens are kept in the same order as the help texts listed in the test below.
		return new Activity[] {inizio, Robolectric.buildActivity(gestioneGioco.class, gioco).setup().get(), apriLista()};
	}

	private static String testoHelp(Activity schermata, int voce)
	{
		// The menu item starts the help screen by intent, which is then built as the next
		// activity.
		shadowOf(schermata).clickMenuItem(voce);
		Intent apre = shadowOf(schermata).getNextStartedActivity();
		Activity help = Robolectric.buildActivity(gestioneHelp.class, apre).setup().get();
		return ((TextView) help.findViewById(R.id.testoHelp)).getText().toString();
	}

	@Test
	public void aiutoMostraIlTestoDellaSchermata()
	{
		Activity[] schermate = schermate();
		int[] testi = {R.string.HGestioneInizio, R.string.HGestioneGioco, R.string.hListaPartite};
		for (int i = 0; i < schermate.length; i++)
		{
			assertEquals(schermate[i].getString(testi[i]), testoHelp(schermate[i], R.id.aiuto));
		}
	}

	@Test
	public void informazioniSuMostraNomeEVersione()
	{
		for (Activity schermata : schermate())
		{
			// Every screen's about entry shows the same name-and-version text.
			assertEquals("Zalvatia\nVersione 1.0 (codice 1)", testoHelp(schermata, R.id.informazioniSu));
		}
	}
}

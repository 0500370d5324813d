/*
 * Drives the start screen and the game screen under Robolectric the way a user does: it types a
 * name, picks a starting count, clicks a start button, then builds the game activity from the
 * intent that click started. The assertions cover input checks, the move table and list, win
 * counts and colours, the blinking result, the confirm dialogs, the saved game row and how Android
 * chooses its take. The static helper salva writes one finished game through the DAO, and the list
 * and DAO tests also use it to seed their data.
 */
package com.zalvatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvatia.DbHelper;
import com.zalvatia.R;
import com.zalvatia.Zalvatia;
import com.zalvatia.dao.PartiteDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen and the game, run from the start screen as a user would, and the game's rules. */
@RunWith(RobolectricTestRunner.class)
public class GiocoTest
{
	/**
	 * Set by premi, so a test can inspect the start screen and its started intents after a click.
	 */
	private gestioneInizio inizio;

	private SharedPreferences preferenze()
	{
		// This is the preferences file that the start screen reads for the saved name and count
		// and writes back to.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.zalvatia_preferences", Context.MODE_PRIVATE);
	}

	/** The start screen with a name and a count ("" for the blank entry), then a start button. */
	private Intent premi(String nome, String numero, int pulsante)
	{
		// A fresh start screen is built on every call, so typed text does not carry over between
		// calls, while stored preferences do.
		inizio = Robolectric.buildActivity(gestioneInizio.class).setup().get();
		((EditText) inizio.findViewById(R.id.editNomeGiocatore)).setText(nome);
		((Spinner) inizio.findViewById(R.id.EditNumeriScelti)).setSelection(numero.isEmpty() ? 0 : Integer.parseInt(numero) - 4);
		// Idling runs the spinner's posted selection callback, so the screen holds the new count
		// before the click is made.
		shadowOf(Looper.getMainLooper()).idle();
		inizio.findViewById(pulsante).performClick();
		// Null here means the click started no activity, which is how the tests detect a rejected
		// name or count.
		return shadowOf(inizio).getNextStartedActivity();
	}

	private gestioneGioco gioca(String nome, String numero, int pulsante)
	{
		return Robolectric.buildActivity(gestioneGioco.class, premi(nome, numero, pulsante)).setup().get();
	}

	private static String testo(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int residuo(gestioneGioco gioco)
	{
		return gioco.zalvatia.getNumeroGiocato();
	}

	/** The player's take, chosen so that Android's strategic reply has a 4k + 1 to reach. */
	private static void mossaGiocatore(gestioneGioco gioco)
	{
		// From a count of form 4k + 2, taking 1 would leave 4k + 1, which no take of 1 to 3 can
		// improve on, so in that case the player takes 2: from 10, (10 - 1) % 4 is 1 and 8 is
		// left.
		gioco.findViewById((residuo(gioco) - 1) % 4 == 1 ? R.id.btnDue : R.id.btnUno).performClick();
	}

	@Test
	public void inizioMostraNomeENumeroSalvati()
	{
		// Both values are stored before the screen is built, because it reads them during setup.
		preferenze().edit().putString("NomeGiocatore", "Mario").putString("NumeriGioco", "12").commit();
		inizio = Robolectric.buildActivity(gestioneInizio.class).setup().get();
		Spinner numeri = inizio.findViewById(R.id.EditNumeriScelti);

		assertEquals("Mario", testo(inizio.getWindow().getDecorView(), R.id.editNomeGiocatore));
		// One blank entry plus the counts 5 to 30 gives 27 entries.
		assertEquals(27, numeri.getCount());
		assertEquals("", numeri.getItemAtPosition(0));
		assertEquals("30", numeri.getItemAtPosition(26));
		assertEquals("12", numeri.getSelectedItem());

		// Picking an entry stores its count as soon as the looper delivers the selection: position
		// 16 is 16 + 4 = 20.
		numeri.setSelection(16);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20", preferenze().getString("NumeriGioco", ""));
	}

	@Test
	public void giocoTuControllaNomeENumeroPoiApreIlGioco()
	{
		// A name made only of spaces counts as empty, and no game is started.
		assertNull(premi("   ", "10", R.id.btnGiocoIO));
		assertEquals("Inserisci il nome del giocatore", ShadowToast.getTextOfLatestToast());
		assertNull(premi("Mario", "", R.id.btnGiocoIO));
		assertEquals("Scegli il numero da cui partire", ShadowToast.getTextOfLatestToast());

		// The spaces around the name are trimmed before it is saved, and this button marks the
		// user as the first to move with "IO".
		Intent apre = premi(" Mario ", "10", R.id.btnGiocoIO);
		assertEquals(gestioneGioco.class.getName(), apre.getComponent().getClassName());
		assertEquals("IO", ((Zalvatia) apre.getSerializableExtra("zalvatia")).getGiocatore());
		assertEquals("Mario", preferenze().getString("NomeGiocatore", ""));

		gestioneGioco gioco = Robolectric.buildActivity(gestioneGioco.class, apre).setup().get();
		assertEquals(10, residuo(gioco));
		assertEquals("Mario", testo(gioco.getWindow().getDecorView(), R.id.nome_tu));
		assertEquals("Valore iniziale: 10", testo(gioco.getWindow().getDecorView(), R.id.valoreIniziale));
	}

	@Test
	public void giocaAndroidControllaNomeENumeroEAndroidMuovePerPrimo()
	{
		assertNull(premi("", "10", R.id.btnGiocaAndroid));
		assertEquals("Inserisci il nome del giocatore", ShadowToast.getTextOfLatestToast());
		assertNull(premi("Mario", "", R.id.btnGiocaAndroid));
		assertEquals("Scegli il numero da cui partire", ShadowToast.getTextOfLatestToast());

		Intent apre = premi("Mario", "10", R.id.btnGiocaAndroid);
		assertEquals("Android", ((Zalvatia) apre.getSerializableExtra("zalvatia")).getGiocatore());
		gestioneGioco gioco = Robolectric.buildActivity(gestioneGioco.class, apre).setup().get();

		// Android moves during setup, so the first table row already holds its take in column 2
		// and the count has already dropped by that take.
		int presa = Integer.parseInt(gioco.tabellaRisultatiGioco[0][2]);
		assertTrue(presa >= 1 && presa <= 3);
		assertEquals(10 - presa, residuo(gioco));
		ListView lista = gioco.findViewById(R.id.EditRisultatiGioco);
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Android: " + presa, testo(lista.getAdapter().getView(0, null, lista), R.id.descAndroid));
	}

	/** Lets the result's blink take one tick. */
	private static int dopoUnSecondo(gestioneGioco gioco) throws InterruptedException
	{
		// Real time passes first, then the main looper runs whatever has been posted, and the
		// result view's visibility is read.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		return gioco.findViewById(R.id.risultatoGioco).getVisibility();
	}

	@Test
	public void giocaMostraLeMosseEAndroidVinceDa4() throws InterruptedException
	{
		// The controller is kept so that the screen's lifecycle can be driven later on.
		ActivityController<gestioneGioco> schermata = Robolectric.buildActivity(gestioneGioco.class, premi("Mario", "5", R.id.btnGiocoIO)).setup();
		gestioneGioco gioco = schermata.get();
		// From 5 the player takes 1, leaving 4.
		gioco.findViewById(R.id.btnUno).performClick();

		// 4 left: Android takes 3 and wins
		assertEquals(1, residuo(gioco));
		ListView lista = gioco.findViewById(R.id.EditRisultatiGioco);
		View riga = lista.getAdapter().getView(0, null, lista);
		// A row shows the count left after both takes and the move number, then each side's take.
		assertEquals("Residuo: 1 - lancio 1", testo(riga, R.id.descResiduo));
		assertEquals("Mario: 1", testo(riga, R.id.descIo));
		assertEquals("Android: 3", testo(riga, R.id.descAndroid));
		View decor = gioco.getWindow().getDecorView();
		assertEquals("Mario ha perso: ha vinto Android!", testo(decor, R.id.risultatoGioco));
		assertEquals("0", testo(decor, R.id.vittorie_tu));
		assertEquals("1", testo(decor, R.id.vittorie_android));
		// The losing side's win count is drawn in the perdente colour.
		int perdente = gioco.getResources().getColor(R.color.perdente);
		assertEquals(perdente, ((TextView) gioco.findViewById(R.id.vittorie_tu)).getCurrentTextColor());
		assertFalse(gioco.findViewById(R.id.btnUno).isEnabled());
		assertEquals(View.VISIBLE, gioco.findViewById(R.id.btnRigioca).getVisibility());
		// After one tick the result is hidden, the first half of the blink.
		assertEquals(View.INVISIBLE, dopoUnSecondo(gioco));

		// leaving the screen ends the blink with the result shown
		schermata.pause().stop().destroy();
		// The first wait lets any tick already pending run; the second then shows that the result
		// stays visible.
		dopoUnSecondo(gioco);
		assertEquals(View.VISIBLE, dopoUnSecondo(gioco));
	}
	@Test
	public void partitaFinitaSalvataInPartite()
	{
		gestioneGioco gioco = gioca("Mario", "5", R.id.btnGiocoIO);
		gioco.findViewById(R.id.btnUno).performClick();

		// The activity's own open database is queried directly.
		Cursor riga = gioco.MioDb.rawQuery("Select * from Partite", null);
		assertEquals(1, riga.getCount());
		riga.moveToFirst();
		// Column 0 holds the start as year-month-day, a dash and hours-minutes-seconds; because
		// larger units come first, the end in column 1 compares as text no earlier than the start.
		assertTrue(riga.getString(0).matches("\\d{4}-\\d\\d-\\d\\d - \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(riga.getString(1).compareTo(riga.getString(0)) >= 0);
		// The duration in column 2 is a whole number.
		assertEquals(0, riga.getDouble(2) % 1, 0);
		// Column 3 is the starting count; column 5 is the player's name, and columns 6 and 7 are
		// the player's and Android's wins for this one game.
		assertEquals(5, riga.getInt(3));
		assertEquals("Mario", riga.getString(5));
		assertEquals(0, riga.getInt(6));
		assertEquals(1, riga.getInt(7));
	}

	@Test
	public void rigiocaRiparteDalloStessoNumeroETieneLeVittorie() throws InterruptedException
	{
		gestioneGioco gioco = gioca("Mario", "5", R.id.btnGiocoIO);
		gioco.findViewById(R.id.btnUno).performClick();
		gioco.findViewById(R.id.btnRigioca).performClick();

		View decor = gioco.getWindow().getDecorView();
		assertEquals(5, residuo(gioco));
		assertEquals("Partita in corso", testo(decor, R.id.risultatoGioco));
		assertEquals("1", testo(decor, R.id.vittorie_android));
		assertTrue(gioco.findViewById(R.id.btnTre).isEnabled());
		assertEquals(View.INVISIBLE, gioco.findViewById(R.id.btnRigioca).getVisibility());
		assertEquals(1, ((ListView) gioco.findViewById(R.id.EditRisultatiGioco)).getAdapter().getCount());
		// the blink stops and leaves the result shown
		assertEquals(View.VISIBLE, dopoUnSecondo(gioco));
	}

	@Test
	public void terminaEIndietroChiedonoConferma()
	{
		gestioneGioco gioco = gioca("Mario", "10", R.id.btnGiocoIO);
		// The game's Termina button asks first, and the negative answer leaves the screen open.
		gioco.findViewById(R.id.btnTermina).performClick();
		AlertDialog domanda = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Seleziona SI per uscire", shadowOf(domanda).getMessage().toString());
		domanda.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(gioco.isFinishing());

		// Back on a device ends in finishAfterTransition(); Robolectric's onBackPressed() finishes directly
		gioco.finishAfterTransition();
		AlertDialog indietro = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotSame(domanda, indietro);
		assertTrue(indietro.isShowing());
		assertFalse(gioco.isFinishing());
		indietro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gioco.isFinishing());
	}

	@Test
	public void terminaChiudeLInizio()
	{
		inizio = Robolectric.buildActivity(gestioneInizio.class).setup().get();
		// On the start screen Termina finishes at once, with no dialog.
		inizio.findViewById(R.id.btnTermina).performClick();
		assertTrue(inizio.isFinishing());
	}

	@Test
	public void androidAlternaCasualeEStrategicaEDa4PortaA1()
	{
		// Starting from 30 makes the loop cover many moves.
		gestioneGioco gioco = gioca("Mario", "30", R.id.btnGiocoIO);
		for (int mossa = 1; residuo(gioco) > 4; mossa++)
		{
			mossaGiocatore(gioco);
			String[] riga = gioco.tabellaRisultatiGioco[mossa - 1];
			// Column 0 is the count after Android's take and column 2 is that take, so their sum
			// is what the player left.
			int lasciato = Integer.parseInt(riga[0]) + Integer.parseInt(riga[2]);
			assertTrue(riga[2].matches("[123]"));
			// Once the player leaves 4 or fewer, Android takes all but one, so from 4 it takes 3
			// and from 2 it takes 1.
			if (lasciato <= 4) assertEquals(1, residuo(gioco));
			// every second move is strategic: it leaves 4k + 1
			else if (mossa % 2 == 0) assertEquals(1, residuo(gioco) % 4);
		}
	}

	@Test
	public void pulsantiDisabilitatiVicinoAllaFineEGiocatoreVince()
	{
		// From 6 the player takes 1; Android's first move, an odd one, is the random kind.
		gestioneGioco gioco = gioca("Mario", "6", R.id.btnGiocoIO);
		gioco.findViewById(R.id.btnUno).performClick();

		// 5 left: Android's random take leaves 2, 3 or 4
		int resto = residuo(gioco);
		assertTrue(resto >= 2 && resto <= 4);
		// A take button is enabled only while its take is smaller than the count left: with 3
		// left, 1 and 2 stay on and 3 is off.
		assertEquals(resto > 3, gioco.findViewById(R.id.btnTre).isEnabled());
		assertEquals(resto > 2, gioco.findViewById(R.id.btnDue).isEnabled());
		assertTrue(gioco.findViewById(R.id.btnUno).isEnabled());

		// Index resto - 2 picks the take that leaves exactly 1: with 2 left that is 1, with 4 left
		// it is 3.
		gioco.findViewById(new int[] {R.id.btnUno, R.id.btnDue, R.id.btnTre}[resto - 2]).performClick();
		View decor = gioco.getWindow().getDecorView();
		assertEquals("Mario ha vinto!", testo(decor, R.id.risultatoGioco));
		assertEquals("1", testo(decor, R.id.vittorie_tu));
		int perdente = gioco.getResources().getColor(R.color.perdente);
		assertEquals(perdente, ((TextView) gioco.findViewById(R.id.vittorie_android)).getCurrentTextColor());
		assertFalse(gioco.findViewById(R.id.btnUno).isEnabled());
	}

	@Test
	public void vittorieRipreseDallePartiteDelloStessoGiocatoreENumero()
	{
		// Rows are written directly through the DAO, into the same database that the game screen
		// opens.
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).open();
		salva(db, "2026-01-01 - 10:00:00", "Mario", 5, 1);
		salva(db, "2026-01-02 - 10:00:00", "Mario", 5, 1);
		salva(db, "2026-01-03 - 10:00:00", "Mario", 5, 0);
		salva(db, "2026-01-04 - 10:00:00", "Mario", 6, 1);
		salva(db, "2026-01-05 - 10:00:00", "Luigi", 5, 1);

		View decor = gioca("Mario", "5", R.id.btnGiocoIO).getWindow().getDecorView();
		// Only games with the same name and count are summed, giving two wins and one loss at 5;
		// the game at 6 and the other player's game are left out.
		assertEquals("2", testo(decor, R.id.vittorie_tu));
		assertEquals("1", testo(decor, R.id.vittorie_android));
		// A name with no saved games starts at 0.
		assertEquals("0", testo(gioca("Anna", "5", R.id.btnGiocoIO).getWindow().getDecorView(), R.id.vittorie_tu));
	}

	/**
	 * Writes one finished game whose start and end are equal, whose duration is ten times the
	 * count, and which gives exactly one win to one side; vinceTu must be 0 or 1 for that split to
	 * hold.
	 */
	public static void salva(SQLiteDatabase db, String inizio, String nome, int numeri, int vinceTu)
	{
		Zalvatia partita = new Zalvatia();
		partita.setDataInizio(inizio);
		partita.setDataFine(inizio);
		partita.setDurataPartita(10.0 * numeri);
		partita.setNumeriInGioco(numeri);
		partita.setNomeGiocatore(nome);
		partita.setVittorieTU(vinceTu);
		partita.setVittorieAndroid(1 - vinceTu);
		PartiteDAO.insert(db, partita);
	}
}

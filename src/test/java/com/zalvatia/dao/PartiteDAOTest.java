/*
 * Calls the PartiteDAO methods directly on the four seeded games, checking the ordering by chosen
 * column and direction, the grouped totals and the distinct names and counts used by the filters,
 * plus the duration helper in gestioneData. Each row is returned as a string array in column
 * order: start, end, duration, count, name, player wins, Android wins.
 */
package com.zalvatia.dao;

import static com.zalvatia.activity.ListaPartiteTest.salvaPartite;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.zalvatia.Zalvatia;
import com.zalvatia.gestioneData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the games list: ordering, totals, the filters' entries and the duration. */
@RunWith(RobolectricTestRunner.class)
public class PartiteDAOTest
{
	/**
	 * Joins one column of every row with single spaces.
	 */
	private static String colonna(String[][] righe, int i)
	{
		StringBuilder testo = new StringBuilder();
		for (String[] riga : righe) testo.append(riga[i]).append(' ');
		return testo.toString().trim();
	}

	@Test
	public void ordinaPerColonnaEVersoPoiPerInizio()
	{
		SQLiteDatabase db = salvaPartite();
		Zalvatia scelta = new Zalvatia();
		// Choice 4 sorts by the count at index 3 and choice 5 by the name at index 4; ordinamento
		// 1 is ascending and 2 descending.
		scelta.setInfoDaOrdinare(4);
		scelta.setOrdinamento(1);
		// a number column sorts as numbers; ties keep the start order
		assertEquals("5 10 10 20", colonna(PartiteDAO.LeggiPartite(db, scelta), 3));
		// The two games at count 10 tie, so the earlier start comes first.
		assertEquals("2026-03-01 - 09:05:07", PartiteDAO.LeggiPartite(db, scelta)[1][0]);
		scelta.setInfoDaOrdinare(5);
		scelta.setOrdinamento(2);
		assertEquals("Mario Mario Mario Anna", colonna(PartiteDAO.LeggiPartite(db, scelta), 4));
		// In descending name order, one player's three games keep their start order (10, 10, 20)
		// and are followed by the other player's game at 5.
		assertEquals("10 10 20 5", colonna(PartiteDAO.LeggiPartite(db, scelta), 3));
	}

	@Test
	public void totaliPerNumeroEGiocatore()
	{
		Zalvatia scelta = new Zalvatia();
		scelta.setInfoDaOrdinare(4);
		scelta.setOrdinamento(1);
		String[][] totali = PartiteDAO.SommaPartite(salvaPartite(), scelta);
		// The grouped row keeps the earliest start and the latest end, and sums the duration and
		// both win counts.
		assertArrayEquals(new String[] {"2026-03-01 - 09:05:07", "2026-03-03 - 11:00:00", "200", "10", "Mario", "1", "1"}, totali[1]);
		assertEquals("5 10 20", colonna(totali, 3));
	}

	@Test
	public void nomiENumeriDistintiEOrdinati()
	{
		SQLiteDatabase db = salvaPartite();
		assertArrayEquals(new String[] {"Anna", "Mario"}, PartiteDAO.LeggiNomeGiocatore(db));
		assertArrayEquals(new String[] {"5", "10", "20"}, PartiteDAO.LeggiNumeriInGioco(db));
	}

	@Test
	public void durataInSecondi()
	{
		// The gap of 90 seconds crosses midnight and comes out positive in either argument order.
		assertEquals("90", gestioneData.diffDateyyyyMMddHHmmss("2026-01-01 - 23:59:30", "2026-01-02 - 00:01:00"));
		assertEquals("90", gestioneData.diffDateyyyyMMddHHmmss("2026-01-02 - 00:01:00", "2026-01-01 - 23:59:30"));
		// A start without its time part gives "0".
		assertEquals("0", gestioneData.diffDateyyyyMMddHHmmss("2026-01-01", "2026-01-02 - 00:01:00"));
	}
}

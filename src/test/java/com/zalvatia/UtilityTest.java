/*
 * Checks, under Robolectric, fixed outputs of the number, text, distance, speed, connection,
 * message and date helpers, each assertion tying one input to its expected result. The date test
 * changes the JVM's default time zone and puts the old one back in a finally block, so other tests
 * in the same JVM still see the original zone.
 */
package com.zalvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The public helpers of Utility and gestioneData, as they are. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	@Test
	public void numeriArrotondatiTroncatiEFormattati()
	{
		assertEquals(3.14, Utility.arrotonda(3.14159, 2), 0);
		assertEquals(-1.23, Utility.tronca(-1.239, 2), 0);
		// The expected text groups thousands with a dot and separates decimals with a comma, and
		// 1234.567 rounds up to ,57 at two places.
		assertEquals("1.234,57", Utility.formatta("1234.567", 2));
		// Exponent notation counts as a decimal number, and null gives false instead of throwing.
		assertTrue(Utility.isDecimalNumber("1e3"));
		assertFalse(Utility.isDecimalNumber(null));
		assertEquals("Roma", Utility.primaMaiuscola("rOMA"));
		assertEquals("l\u2019eta\u2019", Utility.togliApiciAccenti("l'età"));
	}

	@Test
	public void distanzaVelocitaEConnessione()
	{
		// One degree of longitude on the equator is expected to be about 111.23, within 0.01.
		assertEquals(111.23, Utility.calcolaDistanza(0.0, 0.0, 0.0, 1.0), 0.01);
		// the same fix twice is no distance, though rounding takes the cosine just past 1
		assertEquals(0.0, Utility.calcolaDistanza(45.47, 9.19, 45.47, 9.19), 0);
		// The result is distance over time times 3.6: 100 / 10 * 3.6 = 36, and with the zero
		// interval taken as one second, 100 * 3.6 = 360.
		assertEquals(36.0, Utility.calcolaVelocita(100.0, 10.0), 1e-9);
		// a zero interval counts as one second
		assertEquals(360.0, Utility.calcolaVelocita(100.0, 0.0), 1e-9);
		assertTrue(Utility.CheckIntConn(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void messaggioConLeSoleParteScelte()
	{
		SharedPreferences scelte = RuntimeEnvironment.getApplication().getSharedPreferences("msg", Context.MODE_PRIVATE);
		// Only these two keys are stored as false, and labels with no stored choice are expected
		// to appear.
		scelte.edit().putBoolean("Indirizzo", false).putBoolean("Velocita", false).commit();
		String[] etichette = {"", "Coordinate", "Indirizzo", "Data", "Distanza", "Velocita", "Totale"};
		String[] valori = {"Punto", "45.123456,9.987654", "Via Roma", "04-03-2026", "1,2", "36", "10"};
		// The first value opens the message, followed by an empty line, then label and value on
		// their own lines; the two switched-off pairs are dropped and each coordinate is rounded
		// to four places, so 45.123456 becomes 45.1235.
		assertEquals("Punto\n\nCoordinate\n45.1235, 9.9877\nData\n04-03-2026\nDistanza\n1,2\nTotale\n10",
				Utility.componiMessaggio(etichette, valori, scelte));
	}

	@Test
	public void dateConvertiteEDifferenze()
	{
		assertEquals("04-03-2026", gestioneData.DAyyyyMMddAddMMyyyy("2026-03-04"));
		assertEquals("2026-03-04", gestioneData.DAddMMyyyyAyyyyMMdd("04-03-2026"));
		assertEquals("04-03-2026", gestioneData.editaDataddmmyyyycontrattini("04032026"));
		assertEquals("20260304", gestioneData.converteDAddmmyyyyAyyyymmdd("04032026"));
		assertEquals("04-03-2026", gestioneData.editaDatayyyymmddcontrattini("20260304"));
		assertEquals("20260304", gestioneData.editaDatayyyymmddsenzatrattini("04-03-2026"));
		assertEquals("20260304", gestioneData.toglietrattiniadatayyyymmdd("2026-03-04"));
		// Input that does not split into a date gives an empty string, not an exception.
		assertEquals("", gestioneData.toglietrattiniadatayyyymmdd("x"));
		assertTrue(gestioneData.dataValida("28-02-2026"));
		assertFalse(gestioneData.dataValida("31-02-2026"));
		assertNull(gestioneData.dbDateToDate("x"));
		assertEquals("24:00", gestioneData.timeDiff("2026-01-01", "2026-01-02"));
		// Days are compared with the later date first here and with the earlier first below, and
		// both give a positive count.
		assertEquals("10", gestioneData.diffDate("11012026", "01012026"));
		TimeZone zona = TimeZone.getDefault();
		// In a zone with daylight saving one counted day lasts 23 hours, and the expected 2
		// requires the day count to allow for that.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
		try
		{
			// across the spring clock change (29 March), whose day has 23 hours
			assertEquals("2", gestioneData.diffDate("28032026", "30032026"));
		}
		finally
		{
			TimeZone.setDefault(zona);
		}
		assertTrue(gestioneData.nowToString().matches("\\d\\d-\\d\\d-\\d{4}"));
		// The weekday is expected as a short English name.
		assertEquals("Wed", gestioneData.dateToDow(gestioneData.dbDateToDate("2026-03-04")));
	}
}

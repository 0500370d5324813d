/*
 * Stores one row per finished match in the SQLite table Partite and reads it back for display.
 * insert stamps the match object with the current update time and then writes all nine columns.
 * LeggiPartite lists every match and SommaPartite totals them per player and per count of numbers
 * in play. Both return rows as string matrices, sorted by the column the Zalvatia object names.
 * SommaInizioPartita gives the win totals for the current player and number setting, and the two
 * Leggi* methods return the distinct names and numbers that have been stored.
 */
package com.zalvatia.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalvatia.Zalvatia;
import com.zalvatia.DbHelper;
import com.zalvatia.gestioneData;

public class PartiteDAO extends DbHelper
{
	public PartiteDAO(Context context)
	{
		super(context);
	}
	
	/**
	 * DataInizio is the primary key, so a second match with the same start text is rejected by the
	 * constraint; insert catches that failure.
	 */
	public static String CreaPartite = "CREATE TABLE IF NOT EXISTS Partite"
		+ " ( DataInizio TEXT NOT NULL"
		+ ", DataFine TEXT NOT NULL"
		+ ", DurataPartita DOUBLE NOT NULL"
		+ ", NumeriInGioco INT NOT NULL"
		+ ", MaxDaTogliere INT NOT NULL"
		+ ", NomeGiocatore TEXT NOT NULL"
		+ ", VittorieTU INT NOT NULL"
		+ ", VittorieAndroid INT NOT NULL"
		+ ", DataAggiornamento TEXT NOT NULL"
		+ ", PRIMARY KEY(DataInizio))";
	
	public static void insert(SQLiteDatabase db, Zalvatia zalvatia) 
	{
        String sqlInsert = "";
        
    	// The timestamp is written into the caller's object before binding, so the caller also
    	// sees the value that was stored.
    	zalvatia.setDataAggiornamento(gestioneData.nowToString());
    	
    	// Values are bound as parameters so a player name containing quotes cannot break the statement
    	sqlInsert = "INSERT INTO Partite values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    
    	try {
    		// The INSERT gives no column list, so this array must follow the table's column order
    		// exactly, from DataInizio to DataAggiornamento.
    		db.execSQL(sqlInsert, new Object[] {
    				String.valueOf(zalvatia.getDataInizio()),
    				String.valueOf(zalvatia.getDataFine()),
    				zalvatia.getDurataPartita(),
    				zalvatia.getNumeriInGioco(),
    				zalvatia.getMaxDaTogliere(),
    				String.valueOf(zalvatia.getNomeGiocatore()),
    				zalvatia.getVittorieTU(),
    				zalvatia.getVittorieAndroid(),
    				String.valueOf(zalvatia.getDataAggiornamento()) });
		} catch (Exception e) {
			// Errors are only logged, and insert returns normally whether or not the row was
			// written.
			Log.d("VALLINI", "Errore su inserimento tabella Partite");
			Log.d("VALLINI", e.getMessage());
		}
	}
	
	/**
	 * Delegates to DbHelper without change; the same holds for update below.
	 */
	@Override
	public int delete(Object object) 
	{
		return super.delete(object);
	}
	
	@Override
	public int update(Object object) 
	{
		return super.update(object);
	}

	public static String[][] LeggiPartite(SQLiteDatabase db, Zalvatia zalvatia)
	{
		String sqlSelect = "";
		String tipoOrdinamento = "";
		
		// Only the value 1 gives ascending order; any other value, including 0, gives descending
		// order.
		if (zalvatia.getOrdinamento() == 1)
		{
			tipoOrdinamento = "ASC";
		}
		else
		{
			tipoOrdinamento = "DESC";
		}
		
		Cursor mCursor = null;
		
		try {
			// MaxDaTogliere is not selected, so each row has seven columns. The trailing ", 1"
			// sorts ties by the first column, DataInizio. For example, ordering by NomeGiocatore
			// DESC keeps each player's matches in start-date order.
			sqlSelect = "Select DataInizio, DataFine, DurataPartita, NumeriInGioco, "
					+ " NomeGiocatore, VittorieTU, VittorieAndroid from Partite"
					+ " ORDER BY " + zalvatia.getInfoDaOrdinare() + " " + tipoOrdinamento +", 1";
			mCursor = db.rawQuery(sqlSelect, new String[]{});
		} catch (Exception e) {
			Log.d("VALLINI", "Errore in lettura tabella Partite");
			e.getMessage();
		}

		// The matrix is sized from the cursor before reading. getPosition runs from 0 to count-1
		// and serves as the row index, and every value, numeric or not, is read as text.
		String[][] righe = new String[mCursor.getCount()][mCursor.getColumnCount()];
		
		while (mCursor.moveToNext()) 
		{
	        for (int i=0; i<=mCursor.getColumnCount()-1; i++)
	        {
	        	righe[mCursor.getPosition()][i] = mCursor.getString(i);
	        }
	    }    		    
	
		mCursor.close();
		return righe;
	}
	
	public static String[][] SommaPartite(SQLiteDatabase db, Zalvatia zalvatia)
	{
		String sqlSelect = "";
		String tipoOrdinamento = "";
		
		if (zalvatia.getOrdinamento() == 1)
		{
			tipoOrdinamento = "ASC";
		}
		else
		{
			tipoOrdinamento = "DESC";
		}

		Cursor mCursor = null;
		
		try {
			// Each distinct (NumeriInGioco, NomeGiocatore) pair gives one row. For example, two
			// matches of one player with the same numbers and durations 30 and 45 become a single
			// row with 75, the earliest start and the latest end.
			sqlSelect = "Select min(DataInizio), max(DataFine), sum(DurataPartita), NumeriInGioco, "
					+ " NomeGiocatore, sum(VittorieTU), sum(VittorieAndroid) from Partite"
					+ " GROUP BY NumeriInGioco, NomeGiocatore"
					+ " ORDER BY " + zalvatia.getInfoDaOrdinare() + " " + tipoOrdinamento +", 1";
			mCursor = db.rawQuery(sqlSelect, new String[]{});
		} catch (Exception e) {
			Log.d("VALLINI", "Errore in lettura tabella somma Partite");
			e.getMessage();
		}

		String[][] righe = new String[mCursor.getCount()][mCursor.getColumnCount()];
		
		while (mCursor.moveToNext()) 
		{
	        for (int i=0; i<=mCursor.getColumnCount()-1; i++)
	        {
	        	righe[mCursor.getPosition()][i] = mCursor.getString(i);
	        }
	    }    		    
	
		mCursor.close();
		return righe;
	}
	
	public static int[] SommaInizioPartita(SQLiteDatabase db, Zalvatia zalvatia)
	{
		String sqlSelect = "";
		
		Cursor mCursor = null;
		
		try {
			// The grouping with both filters fixed yields at most one row. If there is no match,
			// the loop never runs and the result stays {0, 0}.
			sqlSelect = "Select sum(VittorieTU), sum(VittorieAndroid)"
					  + " from Partite"
					  + " WHERE NomeGiocatore = ?"
					  + " AND NumeriInGioco = ?"
					  + " GROUP BY NumeriInGioco, NomeGiocatore";
			mCursor = db.rawQuery(sqlSelect, new String[]{
					String.valueOf(zalvatia.getNomeGiocatore()),
					String.valueOf(zalvatia.getNumeriInGioco()) });
		} catch (Exception e) {
			Log.d("VALLINI", "Errore in lettura tabella somma inizio Partite");
			e.getMessage();
		}
		
		int[] somma = new int[2];
		
		while (mCursor.moveToNext()) 
		{
	        for (int i=0; i<=mCursor.getColumnCount()-1; i++)
	        {
	        	// Index 0 holds the player's wins and index 1 holds Android's wins, each parsed
	        	// from the summed text.
	        	somma[i] = Integer.parseInt(mCursor.getString(i));
	        }
	    }    
	
		mCursor.close();
		return somma;
	}
	
	public static String[] LeggiNomeGiocatore(SQLiteDatabase db) 
	{		
		Cursor mCursor = null;
		
		try 
		{
			// Gives each stored player name once, in alphabetical order, sized and filled the same
			// way as the matrices above.
			mCursor = db.rawQuery("Select distinct NomeGiocatore from Partite ORDER BY NomeGiocatore", new String[]{});
		} catch (Exception e) 
		{
			Log.d("VALLINI", "Errore in lettura tabella Partite nome giocatore");
			e.getMessage();
		}

		String[] tabellaNomi = new String[mCursor.getCount()];
		
		while (mCursor.moveToNext())
		{
			tabellaNomi[mCursor.getPosition()] = mCursor.getString(0);
		}
		
		mCursor.close();
		return tabellaNomi;
	}
	
	public static String[] LeggiNumeriInGioco(SQLiteDatabase db) 
	{		
		Cursor mCursor = null;
		
		try 
		{
			// Gives each stored count of numbers in play once, in ascending order.
			mCursor = db.rawQuery("Select distinct NumeriInGioco from Partite ORDER BY NumeriInGioco", new String[]{});
		} catch (Exception e) 
		{
			Log.d("VALLINI", "Errore in lettura tabella Partite numeri in gioco");
			e.getMessage();
		}

		String[] tabellaNumeri = new String[mCursor.getCount()];
		
		while (mCursor.moveToNext())
		{
			tabellaNumeri[mCursor.getPosition()] = mCursor.getString(0);
		}
		
		mCursor.close();
		return tabellaNumeri;
	}
}

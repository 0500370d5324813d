/*
 * Opens the SQLite database named by NOME_DB at VERSION_DB and runs the Partite table statement
 * from PartiteDAO each time the helper is constructed. The open connection lives in the static
 * mDb, so all instances share it: the constructor and open() reassign it, and close() closes it.
 */
package com.zalvatia;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalvatia.dao.PartiteDAO;

import java.io.InputStream;

public class DbHelper extends SQLiteOpenHelper 
{
    public static SQLiteDatabase mDb;

    public DbHelper(Context context) 
    {
        super(context, NOME_DB , null, VERSION_DB );
        // getWritableDatabase already runs onCreate when the file is new, so the explicit call
        // below runs the statement again. onCreate logs and swallows any SQLException, so it does
        // not escape the constructor.
        mDb = this.getWritableDatabase();
        onCreate(mDb);
    }

    public static final String NOME_DB = "zalvatia";
    public static final int VERSION_DB = 1;

    @Override
    public void onCreate(SQLiteDatabase db) 
    {
        try
        {
        	db.execSQL(PartiteDAO.CreaPartite);
        }
        catch (SQLException s)
		{
			Log.d("VALLINI", "Errore in creazione tabella Partite");
			s.printStackTrace();
		}
   }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
    	
    }
    
    
    @Override
    public void close() 
    {
        mDb.close();
    }
    
    public SQLiteDatabase open() 
    {
    	mDb = this.getWritableDatabase();
        return mDb;
    }
        
    
	public long insert(Object item) 
	{
		return 0;
	}
	
	public long insert(ContentValues cv) 
	{
		return 0;
	}
	  
	
	public int load(Object item)
	{
		return 0;
	}
	
	public int load(InputStream is)
	{
		return 0;
	}
	  
	public int update(Object item) 
	{
		return 0;
	}
	  
	public int delete(Object item) 
	{
		return 0;
	}
	        
}

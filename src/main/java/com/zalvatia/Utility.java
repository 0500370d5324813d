package com.zalvatia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.core.app.ActivityCompat;

import java.text.NumberFormat;
import java.util.Locale;

public class Utility 
{
	/**
	 * Each missing permission is requested with its own request code (1, 3, 5, 7), except that both
	 * locations go in one request (1) when coarse is missing, since a second request while the first
	 * is pending is dropped. The result callback tells them apart only by that code.
	 */
	public static void checkForPermissions(Activity act){  
		     
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(act, 
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        else if (ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(act, 
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        }
        
        
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(act, 
                    new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 5);
        }
        
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(act, 
                    new String[]{Manifest.permission.INTERNET}, 7);
        }

    }
	
	/**
	 * The ASCII apostrophe is replaced first, and the accented vowels then become vowel plus
	 * U+2019. The result holds no ASCII apostrophe, e.g. "città" gives "citta’". Null input
	 * throws.
	 */
	public static String togliApiciAccenti(String StringaVar)
	{
		StringaVar = StringaVar.replace("'", "\u2019");
		StringaVar = StringaVar.replace("à", "a\u2019");
		StringaVar = StringaVar.replace("è", "e\u2019");
		StringaVar = StringaVar.replace("é", "e\u2019");
		StringaVar = StringaVar.replace("ì", "i\u2019");
		StringaVar = StringaVar.replace("ò", "o\u2019");
		StringaVar = StringaVar.replace("ù", "u\u2019");
		return StringaVar;
	}
	
	/**
	 * valore must use a dot decimal, since Double.parseDouble reads it. The output uses Italian
	 * separators, e.g. ("1234.567", 2) gives "1.234,57".
	 */
	public static String formatta(String valore, int precision)
	{
	  	NumberFormat nf = NumberFormat.getInstance(Locale.ITALY);
	  	nf.setMaximumFractionDigits(precision);
	  	return nf.format(Double.parseDouble(valore));
	}
	
	/**
	 * Example: 3.14159 with precision 2 gives scale 100, then 314.159 rounds to 314, giving 3.14.
	 */
	public static double arrotonda(double value, int precision) 
	{
	    double scale = Math.pow(10, precision);
	    return Math.round(value * scale) / scale;
	}
	
	public static double tronca(double value, int precision) 
	{
	    double scale = Math.pow(10, precision);
	    // The cast to long truncates toward zero, so -1.239 with precision 2 gives -1.23. Products
	    // beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
	    return (long) (value * scale) / scale;
	}
	
	/**
	 * Accepts anything parseDouble accepts, such as "NaN", "1e3" or padded spaces. Null is caught
	 * and gives false.
	 */
	public static boolean isDecimalNumber(String numberString) 
	{
	    try 
	    {
	        Double.parseDouble(numberString); // You may do Integer instead, depending on your numbers to be retrieved.
	        return true;
	    } 
	    catch (Exception e) 
	    {
	        return false;
	    }
	}
	
	public static String primaMaiuscola(String parola)
	{	
		// An empty string throws StringIndexOutOfBoundsException. "rOMA" gives "Roma".
		return parola.substring(0, 1).toUpperCase() + parola.substring(1).toLowerCase();
	}
	
	public static Double calcolaDistanza(Double prevLat, Double prevLong, Double nowLat, Double nowLong)
	{
		//calcolo la distanza in km fra i due punti precedenti
		Double radius = 6372.795477598;
			       
		// Inputs are in degrees. The sign of teta does not matter because only its cosine is used.
		Double phi1 = prevLat * Math.PI / 180;
		Double gamma1 = prevLong * Math.PI / 180;
		Double phi2 = nowLat * Math.PI / 180;
		Double gamma2 = nowLong * Math.PI / 180;
		Double teta = gamma1 - gamma2;
		
		// Rounding can take the cosine just past 1 for the same point, so it is capped there.
		return Math.acos(Math.min(1.0, Math.sin(phi1) * Math.sin(phi2) + Math.cos(phi1) * Math.cos(phi2) * Math.cos(teta))) * radius;
	}
	
	public static Double calcolaVelocita(Double distanza, Double intervalloDiTempo)
	{
		// A zero interval is treated as 1 so the division never runs by zero.
		if(intervalloDiTempo == 0)
		{
			intervalloDiTempo = 1.0;
		}
		// With metres and seconds this yields km/h: 100 m over 10 s gives 100 / 10 / 1000 * 3600 =
		// 36.
		return distanza / intervalloDiTempo / 1000 * 3600;
	}
	
	public static boolean CheckIntConn(Context ctx) 
	{
           ConnectivityManager connMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
           // True only when the active network is connected, not while it connects or disconnects.
           if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected())
        	   return true;
           else
        	   return false;
	}
	
	/**
	 * labels and values need at least seven entries. labels[0] is never read, and values[1] is
	 * overwritten in the caller's array.
	 */
	public static String componiMessaggio(String[] labels, String[] values, SharedPreferences prefs)
	{  
		String		MsgParziale = values[0] + "\n";
		
		// Every part is shown when its preference key is absent, since all defaults are true.
		Boolean 	Coordinate = prefs.getBoolean("Coordinate", 	true);
		Boolean 	Indirizzo = prefs.getBoolean("Indirizzo", 		true);
		Boolean 	DataPunto = prefs.getBoolean("DataPunto", 		true);
		Boolean 	DistanzaDaPrec = prefs.getBoolean("DistanzaDaPrec",	true);
		Boolean 	Velocita = prefs.getBoolean("Velocita", 		true);
		Boolean 	DistanzaTotale = prefs.getBoolean("DistanzaTotale", true);
		
		//Arrotondo le coordinate
		//Trovo la coordinata con arrotondamento a n cifre, per visualizzare solo quello
		String[] TempCoord = values[1].replace(",", " , ").split(",");
		// values[1] must be "lat,lon" with dot decimals. The extra spaces from the replace are
		// trimmed by parseDouble, and only the first two parts are read.
		values[1] = arrotonda(Double.parseDouble(TempCoord[0]),4) + ", " +  arrotonda(Double.parseDouble(TempCoord[1]),4);
		
		if (Coordinate)
			MsgParziale = MsgParziale + "\n" + labels[1] + "\n" +  values[1] ;
		
		if (Indirizzo)
			MsgParziale = MsgParziale + "\n" + labels[2] + "\n" + values[2];
						
		if (DataPunto)
			MsgParziale = MsgParziale + "\n" + labels[3] + "\n" + values[3];
		
		if (DistanzaDaPrec)
			MsgParziale = MsgParziale + "\n" + labels[4] + "\n" + values[4];
		
		if (Velocita)
			MsgParziale = MsgParziale + "\n" + labels[5] + "\n" + values[5];
		
		if (DistanzaTotale)
			MsgParziale = MsgParziale + "\n" + labels[6] + "\n" + values[6];
		
		return MsgParziale;	
		
	}
	
}

/*
 * Converts date strings between fixed patterns and measures gaps between them, building a new
 * SimpleDateFormat on every call so no formatter state is shared between threads. Parsing uses the
 * default time zone and locale, except in diffDate. Failure handling differs per method: the
 * converters with a separatorless pattern return an empty string, two methods return null, the
 * diffDate methods return "0", and timeDiff and DAddMMyyyyAyyyyMMdd need input that parses.
 */
package com.zalvatia;

import android.text.format.DateFormat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class gestioneData 
{
    //Funzioni di conversione tra formati di data 
	
	public static SimpleDateFormat iso8601Format() 
	{
    	return new SimpleDateFormat("yyyy-MM-dd");
    }
	
	public static SimpleDateFormat iso8601FormatyyyyMMddHHmmss() 
	{
    	return new SimpleDateFormat("yyyy-MM-dd - HH:mm:ss");
    }
	
	public static SimpleDateFormat iso8601FormatddMMyyyy() 
	{
    	return new SimpleDateFormat("dd-MM-yyyy");
    }
	
	public static String nowToString() 
	{
	    return iso8601FormatddMMyyyy().format(new Date());
	}
	
	public static String nowToStringyyyyMMddHHmmss() 
	{
	    return iso8601FormatyyyyMMddHHmmss().format(new Date());
	}
	
	
	/**
	 * On any parse exception this logs it and returns null, so callers must check for null before
	 * using the Date.
	 */
	public static Date dbDateToDate(String sdate)
	{
		 Date date = null;
		 try 
		 {
			 date = iso8601Format().parse(sdate);
		 }
		 catch (Exception ex)
		 {
			 Log.e("VALLINI", "Parsing ISO8601 sulla data fallito", ex);
		 }
		 return date;
	}
	
	public static String dateToDow(Date date)
	{
		 return DateFormat.format("E",date).toString();
	}
	
	public static String dateToString(Date date)
	{
		 return SimpleDateFormat.getDateTimeInstance().format(date);
	}
	
	/**
	 * Both strings are read as yyyy-MM-dd, so any time of day is ignored and the result is whole
	 * days expressed in hours, with minutes normally 00. Both must parse, because a null Date from
	 * dbDateToDate reaches getTime.
	 */
	public static String timeDiff(String sStartDate, String sEndDate)
	{
		Date startDate = dbDateToDate(sStartDate);
		Date endDate = dbDateToDate(sEndDate);
	    
	    long duration  = endDate.getTime() - startDate.getTime();

	    long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);

	    // Example: a 90-minute span gives 5400 seconds, then 90 minutes, then 1 hour and 30
	    // minutes, printed as 01:30. Hours are not wrapped at 24, so two days print as 48:00, and
	    // an end one day before the start prints as -24:00.
	    long diffMinute = diffInSeconds / 60;
	    long diffHours = diffMinute / 60;
	    long diffMinutes = diffMinute % 60;
	    
	    return String.format("%02d:%02d", diffHours, diffMinutes); 
	}
	
	/**
	 * Returns null, after printing the stack trace, when the input is not yyyy-MM-dd.
	 */
	public static String DAyyyyMMddAddMMyyyy(String data)
	{
		String dateString = null;
		
		try 	
		{
			Date dateConverted=gestioneData.iso8601Format().parse(data);
			SimpleDateFormat formatterOUT = gestioneData.iso8601FormatddMMyyyy();
			dateString = formatterOUT.format(dateConverted);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		return dateString;
		
	}
	
	/**
	 * If parsing fails, dateConverted stays null and the format call below throws, so the input
	 * must already be dd-MM-yyyy.
	 */
	public static String DAddMMyyyyAyyyyMMdd(String data)
	{
		SimpleDateFormat formatterIN = gestioneData.iso8601FormatddMMyyyy();
		Date dateConverted = null;
		
		try 
		{
			dateConverted = formatterIN.parse(data);
		} 
		catch (ParseException e1) 
		{
			e1.printStackTrace();
		}
		
		SimpleDateFormat formatterOUT = gestioneData.iso8601Format();
		return formatterOUT.format(dateConverted);
		
	}

    public static Boolean dataValida(String data)
	{
        Boolean data_valida = false;
	
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // Non-lenient parsing rejects out-of-range fields such as month 13, or day 31 in a 30-day
        // month, which a lenient formatter would roll into the next month or year.
        formatter.setLenient(false);
        try 
        {
	        formatter.parse(data);
	        data_valida = true;
        } 
        catch (ParseException e) 
        {
        	e.printStackTrace();
        }
        return data_valida;
	  
	}

    public static String editaDataddmmyyyycontrattini(String data)
 	{	
 		String data_conv = "";
	
    	// These formatters stay lenient, so an out-of-range day or month rolls forward into a real
    	// date instead of failing. The input is eight digits with no separators.
    	SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy"); 
    	SimpleDateFormat scdf = new SimpleDateFormat("dd-MM-yyyy"); 
    	try 
    	{
    		data_conv = scdf.format(sdf.parse(data));
    	} 
    	catch (ParseException e) 
       	{
    		e.printStackTrace();
    	}	
    	return data_conv;
	  
	}

    public static String converteDAddmmyyyyAyyyymmdd(String data)
 	{	
 		String data_conv = "";
	
    	SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy"); 
    	SimpleDateFormat scdf = new SimpleDateFormat("yyyyMMdd"); 
    	try 
    	{
    		data_conv = scdf.format(sdf.parse(data));
    	} 
    	catch (ParseException e) 
       	{
    		e.printStackTrace();
    	}	
    	return data_conv;
	  
	}
    
    public static String editaDatayyyymmddcontrattini(String data)
    {	
            String data_conv = "";

    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd"); 
    	SimpleDateFormat scdf = new SimpleDateFormat("dd-MM-yyyy"); 
    	try 
    	{
    		data_conv = scdf.format(sdf.parse(data));
    	} 
    	catch (ParseException e) 
       	{
    		e.printStackTrace();
    	}	
    	return data_conv;

	  }

    public static String editaDatayyyymmddsenzatrattini(String data)
  	{	
  		String data_conv = "";

      	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy"); 
      	SimpleDateFormat scdf = new SimpleDateFormat("yyyyMMdd"); 
      	try 
      	{
      		data_conv = scdf.format(sdf.parse(data));
      	} 
      	catch (ParseException e) 
       	{
				e.printStackTrace();
		}	
		  return data_conv;

	  }
	  
    public static String toglietrattiniadatayyyymmdd(String data)
  	 {	
  		 String data_conv = "";

      	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
      	SimpleDateFormat scdf = new SimpleDateFormat("yyyyMMdd"); 
      	try 
      	{
      		data_conv = scdf.format(sdf.parse(data));
      	} 
      	catch (ParseException e) 
       	{
				e.printStackTrace();
		}	
		  return data_conv;

	  }
    
    public static String diffDate(String d1, String d2)
   {
     String diff = "0";
     try 
     {
    	 SimpleDateFormat myFormat = new SimpleDateFormat("ddMMyyyy");
    	 // Read in UTC, where every day has 24 hours, so a clock change does not lose a day.
    	 myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		 // Each date parses to midnight UTC, so the gap is an exact multiple of a day, and
		 // dividing by 86,400,000 gives whole days. Math.abs makes the result the same whichever
		 // argument comes first.
		 Date date1 = myFormat.parse(d1);
  	     Date date2 = myFormat.parse(d2);
	     long diff1 = Math.abs(date1.getTime() - date2.getTime());
	     diff = Long.toString(diff1 / (24 * 60 * 60 * 1000));
   		} 
     	catch (Exception e) {
   		// A failed parse is only logged, and diff stays "0", the same result as two equal dates.
   		Log.e("DIDN'T WORK", "exception " + e);
     	}
     return diff;
  }

    public static String diffDateyyyyMMddHHmmss(String d1, String d2)
   {
     String diff = "0";
     try 
     {
    	 // Unlike diffDate, this parses in the default time zone. The result is the absolute gap
    	 // in seconds, and "0" on failure.
    	 SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd - HH:mm:ss");
		 Date date1 = myFormat.parse(d1);
  	     Date date2 = myFormat.parse(d2);
	     long diff1 = Math.abs(date1.getTime() - date2.getTime());
	     diff = Long.toString(diff1 / 1000 ); // Secondi di differenza
   		} 
     	catch (Exception e) 
     	{
    		Log.e("DIDN'T WORK", "exception " + e);
     	}
     	return diff; 

   }
}

package com.eldanex.common.utils;

import com.eldanex.common.prefs.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility functions for handling dates.
 */
public class DateUtils
{

    private static final Log log = LogFactory.getLog(DateUtils.class);
    /**
     * This format is used whenever the preference has no value: two-digit month, day, four-digit
     * year, then 24-hour time with seconds.
     */
    public static final String DEFAULT_FORMAT = "MM/dd/yyyy HH:mm:ss";
    /**
     * This holds the same key as JDK_DISPLAY_DATE_FMT. The one-argument conversions always read
     * this key under COMMON/SERVER.
     */
    private static final String FORMAT_KEY = "JDK_DISPLAY_DATE_FMT";
    public static final String JDK_DISPLAY_DATE_FMT = "JDK_DISPLAY_DATE_FMT";
    public static final String DB_DISPLAY_DATE_FMT = "DB_DISPLAY_DATE_FMT";
    public static final String BC_DATE_FMT = "BC_DATE_FMT";
    
    /**
     * Converts a String date given by the client into a Java Date object.
     * <p/>
     * The String date is parsed with the configured display date format
     * (default MM/dd/yyyy HH:mm:ss). This function will return a Date object
     * or a null if there was a parse error converting the String to a Date.
     *
     * @param dateString Date to convert.
     * @return An equivalent Date object.
     */
    public static Date stringToDate(String dateString)
    {
        log.trace(">>>StringToDate");
        // Null and empty input both return null before preferences are read. A parse failure also
        // returns null, so callers cannot tell bad input from no input.
        if (dateString == null)
        {
            log.trace("<<<StringToDate. Null input value. Returning null.");
            return null;
        }
        if (dateString.length() == 0)
        {
            log.trace("<<<StringToDate. Zero length input value. Returning null.");
            return null;
        }

        String dateFormat = Preferences.getPreference("COMMON",
                "SERVER",
                FORMAT_KEY,
                DEFAULT_FORMAT);

        Date date = null;
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe and must not be shared across threads.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try
        {
            // Parsing is lenient by default, so out-of-range fields roll over: month 13 becomes
            // January of the following year. Trailing text after a parsable prefix is ignored.
            date = format.parse(dateString);
        }
        catch (ParseException e)
        {
            log.error("Unable to parse date string [" + dateString + "].", e);
        }
        log.trace("<<<StringToDate");
        return date;
    }

    /**
     * Converts a Java Data object into a String date for the client.
     * <p/>
     * The String date is formatted with the configured display date format
     * (default MM/dd/yyyy HH:mm:ss).
     * <p/>
     * This function will return a String object, or a null if the date is null.
     *
     * @param date Date to convert.
     * @return An equivalent String.
     */
    public static String dateToString(Date date)
    {
        log.trace(">>>DateToString");
        if (date == null)
        {
            log.trace("<<<DateToString. Null input value. Returning null.");
            return null;
        }

        String dateFormat = Preferences.getPreference("COMMON",
                "SERVER",
                FORMAT_KEY,
                DEFAULT_FORMAT);

        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String dateString = format.format(date);

        log.trace("<<<DateToString");
        return dateString;
    }
    
    /**
     * overloaded version of stringToDate(String dateString) that allows the
     * caller to specify the format of the input date string. This is necessary
     * to support parsing date output by various custom meta data sources.
     * @param dateString String version of date/time value
     * @param formatString Format String used for parsing the date string
     * @return java.util.Date instance, or null if the date string is null or empty
     * @throws ParseException if the string could not be parsed
     */
    public static Date convertStringToDate(String dateString, String formatString) throws ParseException
    {
    	log.trace(">>>convertStringToDate");
    	
    	String dateFormat = formatString;
    	
        if (dateString == null)
        {
            log.trace("<<<convertStringToDate. Null input value. Returning null.");
            return null;
        }
        if (dateString.length() == 0)
        {
            log.trace("<<<convertStringToDate. Zero length input value. Returning null.");
            return null;
        }
        // A null or empty format falls back to the same configured display format that
        // stringToDate uses.
        if (formatString == null || formatString.length() == 0){
            dateFormat = Preferences.getPreference("COMMON",
                    "SERVER",
                    FORMAT_KEY,
                    DEFAULT_FORMAT);
        }
    	
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try
        {
        	log.debug("Parse date string [" + dateString + "]. Using format String [ " + dateFormat + " ]");
            date = format.parse(dateString);
        }
        catch (ParseException e)
        {
            log.error("Unable to parse date string [" + dateString + "]. Using format String [ " + dateFormat + " ]" , e);
            // Unlike stringToDate, the parse error is rethrown after logging rather than turned
            // into null.
            throw e;
        }
        log.trace("<<<convertStringToDate");
        return date;
    }
    
    /**
     * Converts a Java Data object into a String date for the client.
     * <p/>
     * The String date is formatted with the format found under the given
     * format key (default MM/dd/yyyy HH:mm:ss).
     * <p/>
     * This function will return a String object or a null if there was an
     * error converting the Date to a String.
     *
     * @param date Date to convert.
     * @param formatKey Name of the preference key to get the format from
     * @return An equivalent String.
     */
    public static String convertDateToString(Date date, String formatKey)
    {
        log.trace(">>>convertDateToString");
        if (date == null)
        {
            log.trace("<<<convertDateToString. Null input value. Returning null.");
            return null;
        }
        
        // A null or empty key means the standard display-format key.
        if (formatKey == null || formatKey.length() == 0)
		{
			formatKey = FORMAT_KEY;
		}

        // The fourth argument supplies the format when the key has no value.
        String dateFormat = Preferences.getPreference("COMMON",
                "SERVER",
                formatKey,
                DEFAULT_FORMAT);

        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String dateString = null;
        try
        {
        	// Formatting errors are logged and return null instead of propagating.
        	dateString = format.format(date);
        }
        catch (Exception ex)
        {
        	 log.error("Unable to format date [" + date.toString() + "].", ex);
        }   
        log.trace("<<<convertDateToString");
        return dateString;
    }

}

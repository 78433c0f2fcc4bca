package com.eldanex.solr;

import com.eldanex.common.prefs.Preferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Convenience class for handling conversion to and from JDK date values 
 * based on the format in the Tresource.properties file.
 * This class utilizes ThreadLocal item to ensure multithreaded access is handled correctly.
 *
 */
public class SolrSdkDateFormatter 
{
    
    private static final Log log = LogFactory.getLog(SolrSdkDateFormatter.class);
    
    /**
     * Date format value derived from string in Tresource .properties file 
     */
    public static final String JDK_DISPLAY_DATE_FMT = Preferences.getPreference("COMMON", "SERVER",
            "JDK_DISPLAY_DATE_FMT");
    
    /**
     * Default date format.  Used when JDK_DISPLAY_DATE_FMT preference value is not retrievable
     */
    private static final String DEFAULT_JDK_DISPLAY_DATE_FMT="MM/dd/yyyy";
    
    
    /**
     * ThreadLocal instance holding the SimpleDateFormat instance.  
     * Used to ensure DateFormat is thread-safe.
     */
    private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>()
    {
         /* (non-Javadoc)
         * @see java.lang.ThreadLocal#initialValue()
         */
        @Override
        protected DateFormat initialValue() 
        {
            // Each thread builds its own SimpleDateFormat on first use, because a shared instance
            // keeps mutable parse state and is not safe across threads. The pattern falls back to
            // MM/dd/yyyy when the preference is missing.
            SimpleDateFormat sdkDateFormat = new SimpleDateFormat(getJdkDisplayDateFmt());
            return sdkDateFormat;
        }
    };
    
    /**
     * Format a date into a String in the format as defined in the preferences file.
     * 
     * @param date Date object
     * @return String representation of the Date.
     */
    public static String formatDate(Date date) {
        // Uses the calling thread's formatter, so the default locale and time zone of the JVM
        // apply.
        return dateFormat.get().format(date);
    }
    
    
    /**
     * Parse a date in string format in to a Date Object using the format
     * in the preferences file.
     *
     * @param source String to be parsed as a Date object
     * @return A Date Object successfully parsed from source
     * 
     * @throws ParseException if date string cannot be properly parsed by the format specified in the 
     * configuration file
     */
    public static Date parseDateString(String source) throws ParseException 
    {
        // DateFormat.parse reads from the start of the string and may stop before its end, so
        // trailing text is ignored. Text that cannot be parsed from the start raises
        // ParseException.
        Date dd = dateFormat.get().parse(source);
        return dd;
    }
    
    /**
     * Returns date format string derived from string in Tresource .properties file 
     */
    public static String getJdkDisplayDateFmt()
    {
        // The preference is read once, when the class loads, so a changed setting needs a restart.
        if (JDK_DISPLAY_DATE_FMT == null)
        {
            log.warn("Missing JDK_DISPLAY_DATE_FMTentry in Tresource file, using default of " + DEFAULT_JDK_DISPLAY_DATE_FMT);
            return DEFAULT_JDK_DISPLAY_DATE_FMT;
        }
        return JDK_DISPLAY_DATE_FMT;
    }
}

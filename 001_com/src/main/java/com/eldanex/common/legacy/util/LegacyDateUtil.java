package com.eldanex.common.legacy.util;

import com.privoza.preference.PreferenceFactory;

import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.TeamsException;

/**
 * Legacy utility for handling dates.
 */
public final class LegacyDateUtil {
   private static final Log log = LogFactory.getLog(LegacyDateUtil.class);

   /**
    * The value is cached after the first lookup. Null means not yet loaded.
    */
   private static String _metadataDateFormat;
   
   /**
    * Formats date to "MM/dd/yy HH:mm:ss.SSS"
    * @param date
    * @return formatted date
    */
   public static String formatDate(Date date) {
      return DateFormatUtils.format(date, "MM/dd/yy HH:mm:ss.SSS");
   }
   
   
   /**
    * Get the String format string to be used for formatting metadata date fields.
    * This is set by a preference - COMMON/SERVER/JDK_DISPLAY_DATE_FMT.
    * @return metadata date format
    */
   public static String getMetadataDateFormat() {
      // The format is loaded lazily and never reloaded, so later preference changes are not seen.
      if (_metadataDateFormat == null) {
         log.debug("Date format is not cached - loading it from preferences...");
         try {
            _metadataDateFormat =
               PreferenceFactory.getStringPreference("COMMON", "SERVER", "JDK_DISPLAY_DATE_FMT");
            if (log.isDebugEnabled()) {
               log.debug("Read format " + _metadataDateFormat);
            }
         } catch (TeamsException e) {
            String msg = new StringBuffer("Unable to read prefs for COMMON/SERVER/JDK_DISPLAY_DATE_FMT:")
               .append(e).toString();
            log.error(msg, e);
            // The fallback is cached like a real value, so the preference is not retried after a
            // failure.
            _metadataDateFormat = "MM/dd/yyyy";
         }
      }
      return _metadataDateFormat;
   }

   /**
    * Format a date using the preference-driven metadata date format.
    * @param date
    * @return formatted date
    */
   public static String formatMetadataDate(Date date) {
      // The pattern comes from the cached preference, or from the fallback if the preference read
      // failed.
      return DateFormatUtils.format(date, getMetadataDateFormat());
   }
}

/*
 * Builds customized notification emails for event-log events and caches a few server settings read
 * from preferences. The synchronized getters read a preference once, keep a usable value in a
 * static field, and return that value on later calls. getCustomEmail, getEmailFrom,
 * getEmailSubject and getEmailBody all go through readFile. readFile looks up the event id in the
 * mapping file under the notification directory to find a per-event folder, then returns the named
 * file's text with comment lines and trailing comments removed.
 */
package evsara.admin.eventlog.workflow;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.TeamsConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PreferenceException;
import com.eldanex.common.prefs.TPrefJApi;
import com.eldanex.common.utils.BOMSkipUtil;
import com.eldanex.common.utils.FilenameConflictUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigReader
{
   private static final Log log = LogFactory.getLog(ConfigReader.class);

   /**
    * Read from the notification directory itself; the other four names are looked up inside the
    * per-event folder that this file maps to.
    */
   private static final String EVENT_MAP = "eventmap.txt";
   private static final String EMAIL_FROM = "from.txt";
   private static final String EMAIL_SUBJECT = "subject.txt";
   private static final String TEXT_BODY = "body.txt";
   private static final String HTML_BODY = "body.html";

   /**
    * Lazily filled caches shared by all callers and guarded by the class lock of the synchronized
    * getters; null means not yet read, so a preference that yields null is asked for again on each
    * call.
    */
   private static String _emailServer     = null;
   private static int _interval           = 0; // in seconds
   private static String _notificationDir = null;
   private static String _dateFormat      = null;
   private static String _webserverURL    = null;

   public static synchronized String getEmailServer()
   {
      if (_emailServer == null)
      {
         _emailServer = getEmailServerPref();
      }

      return _emailServer;
   }

   public static synchronized int getMonitorInterval()
   {
      // Zero doubles as the not-yet-read marker, so a failed lookup (which returns 0) falls into
      // the default below and is not retried afterwards.
      if (_interval == 0)
      {
         _interval = getMonitorIntervalPref();

         // have default just in case
         if (_interval <= 0)
         {
            // 3600 seconds, one hour, is used when the preference is unreadable, zero or negative.
            _interval = 3600;
         }
      }

      return _interval;
   }

   public static synchronized String getNotificationDir()
   {
      if (_notificationDir == null)
      {
         _notificationDir = getNotificationDirPref();
      }

      return _notificationDir;
   }

   public static synchronized String getDateFormat()
   {
      if (_dateFormat == null)
      {
         _dateFormat = getDateFormatPref();
      }

      return _dateFormat;
   }

   public static synchronized String getWebserverURL()
   {
      if (_webserverURL == null)
      {
         _webserverURL = getWebserverURLPref();
      }

      return _webserverURL;
   }

   /**
    * The plain-text body wins, and body.html is only read when readFile gives null for body.txt;
    * if both are null the email carries sender and subject (either may be null) but no body or
    * content type.
    */
   public static CustomEmail getCustomEmail(String eventId)
   {
      String from    = getEmailFrom(eventId);
      String subject = getEmailSubject(eventId);
      String textBody = readFile(TEXT_BODY, eventId);
      String htmlBody = null;
      if (textBody == null)
      {
         // if no text body then check for html body
         htmlBody = readFile(HTML_BODY, eventId);
      }

      CustomEmail email = new CustomEmail();
      email.setFrom(from);
      email.setSubject(subject);

      if (textBody != null)
      {
         email.setBodyText(textBody);
         email.setContentType("text/plain; charset=UTF-8");
      }
      else if (htmlBody != null)
      {
         email.setBodyText(htmlBody);
         email.setContentType("text/html; charset=UTF-8");
      }

      return email;
   }

   /**
    * Only the first line of from.txt is used, by the same rule as getEmailSubject.
    */
   public static String getEmailFrom(String eventId)
   {
      String from = readFile(EMAIL_FROM, eventId);
      if (from != null)
      {
         int index = from.indexOf("\n");
         if (index > 0)
         {
            return from.substring(0, index).trim();
         }
      }

      return from;
   }

   /**
    * readFile ends every kept line with a newline, so a subject.txt whose first line is "Job done
    * " comes back as "Job done \n", the newline sits at index 9, and the trimmed "Job done" is
    * returned; text with no newline, or starting with one, is returned whole and untrimmed.
    */
   public static String getEmailSubject(String eventId)
   {
      String subject = readFile(EMAIL_SUBJECT, eventId);
      if (subject != null)
      {
         int index = subject.indexOf("\n");
         if (index > 0)
         {
            return subject.substring(0, index).trim();
         }
      }

      return subject;
   }

   public static String getEmailBody(String eventId)
   {
      return readFile(TEXT_BODY, eventId);
   }

   /**
    * Returns null when the mapping file is missing, the event id has no mapping, the built path
    * fails the traversal check or the mapped file does not exist; otherwise returns the file's
    * text. Nothing is cached, so every call re-reads the mapping file.
    */
   private static String readFile(String fileName, String eventId)
   {
      String directory       = null;
      StringTokenizer tokens = null;
      StringBuffer buf       = null;

      // All paths are rooted at the install home, defaulting to the working directory, with a
      // trailing separator ensured so appending stays well-formed.
      String teamsHome = SystemProperty.getTeamsHome();
      if (teamsHome == null)
      {
         teamsHome = ".";
      }
      String slash = File.separator;
      if (!teamsHome.endsWith(slash)) teamsHome = teamsHome + slash;

      buf = new StringBuffer(teamsHome);
      String notificationDir = getNotificationDir();
      if (notificationDir == null)
      {
         notificationDir = "data" + slash + "notification" + slash;
      }
      else
      {
         // With "/" as separator, a configured "/notif" becomes "/notif/" here and then "notif/"
         // once one leading separator is dropped below.
         if (!notificationDir.endsWith(slash))
         {
            notificationDir = notificationDir + slash;
         }

         // make sure path is not absolute
         if (notificationDir.startsWith(slash))
         {
            notificationDir = notificationDir.substring(1);
         }
      }
      buf.append(notificationDir).append(EVENT_MAP);

      log.debug("Reading event mapping file: " + buf.toString() + ".");
      File map = new File(buf.toString());
      if (!map.exists())
      {
         log.error("No mapping file found for email customization");

         // no mapping file so return null
         return null;
      }

      // find folder of user defined files
      BufferedReader reader = null;
      BufferedInputStream in = null;
      try
      {
         in = new BufferedInputStream(new FileInputStream(map));
         // BOMSkipUtil consumes bytes while detecting the byte-order mark, so the stream is
         // closed, reopened and advanced past the reported BOM length; the detected encoding is
         // used if any, otherwise the platform default charset.
         BOMSkipUtil bomSkipUtil = new BOMSkipUtil();
         bomSkipUtil.init(in);
         int unRead = bomSkipUtil.getUnRead();
         String encoding = bomSkipUtil.getEncoding();
         in.close();
         in = new BufferedInputStream(new FileInputStream(map));
         if (unRead != 0)
           {
             in.skip(unRead);
           }
         reader = null;
         if (encoding == null)
           {
             reader = new BufferedReader(new InputStreamReader(in));
           }
         else
           {
             reader = new BufferedReader(new InputStreamReader(in, encoding));
           }

         // The mapping file is read line by line: "eventId = directory # comment". Lines that are
         // blank or start with '#' are skipped, the first line whose text before '=' equals
         // eventId and has a value wins, and the text after '=' with its comment cut off becomes
         // the directory.
         String line = reader.readLine();
         if (line != null &&
             (!line.trim().startsWith("#") && !line.trim().equals(""))
             && line.trim().startsWith(eventId))
         {
            // Splitting on '=' drops empty tokens, so "evt =" has one token and does not match;
            // "evt = dir=x # note" gives "evt ", " dir" and "x # note", so the directory is "dir".
            tokens = new StringTokenizer(line.trim(), "=");

            // first token must be the event id
            if (tokens.countTokens() >= 2 && tokens.nextToken().trim().equals(eventId))
            {
               directory = stripOffComments(tokens.nextToken().trim(), true);
            }
         }

         while (directory == null &&
                (line = reader.readLine()) != null)
         {
            if (!line.trim().startsWith("#") && !line.trim().equals("")
                && line.trim().startsWith(eventId))
            {
               tokens = new StringTokenizer(line.trim(), "=");

               // first token must be the event id
               if (tokens.countTokens() >= 2 && tokens.nextToken().trim().equals(eventId))
               {
                  directory = stripOffComments(tokens.nextToken().trim(), true);
               }
            }
         }

         if (reader != null) reader.close();
      }
      catch (IOException ioexp)
      {
         log.error(ioexp.getMessage());
         return null;
      }
    catch (BaseTeamsException e)
      {
         log.error("Exception in Idetiying the encoding/BOM char of the File "+map.getAbsolutePath(), e);
      }
      finally
      {
         IOUtils.closeQuietly(reader);
         IOUtils.closeQuietly(in);
      }
      if (directory == null)
      {
         log.error("No mapped files found for email customization: " + eventId);
         // no mappings found
         return null;
      }

      // The result has the form home + notification dir + mapped dir + separator + file name, e.g.
      // data/notification/dir/subject.txt under the home.
      buf = new StringBuffer(teamsHome);
      buf.append(notificationDir)
         .append(directory)
         .append(slash)
         .append(fileName);
      // reject paths containing traversal characters
      File f = null;
        try {
          f = new File(FilenameConflictUtils.verifyFilePathForDataTraversal(buf.toString()));
        } catch (BaseTeamsException e) {
          log.error("Given path is invalid. " + buf.toString() + " has path traversal characters in it.");
          return null;
        }
      if (f.exists())
      {
         // Lines whose first non-blank character is '#' are dropped, and other lines keep their
         // indentation and blank lines; each kept line gets a newline.
         buf = new StringBuffer();
         reader = null;
         try
         {
            in = new BufferedInputStream(new FileInputStream(f));
            BOMSkipUtil bomSkipUtil = new BOMSkipUtil();
            bomSkipUtil.init(in);
            int unRead = bomSkipUtil.getUnRead();
            String encoding = bomSkipUtil.getEncoding();
            in.close();
            in = new BufferedInputStream(new FileInputStream(f));
            if (unRead != 0)
              {
                in.skip(unRead);
              }
            reader = null;
            if (encoding == null)
              {
                reader = new BufferedReader(new InputStreamReader(in));
              }
            else
              {
                reader = new BufferedReader(new InputStreamReader(in, encoding));
              }

            String line = reader.readLine();
            if (line != null && !line.trim().startsWith("#"))
            {
               buf.append(stripOffComments(line, false)).append("\n");
            }

            while ((line = reader.readLine()) != null)
            {
               if (!line.trim().startsWith("#"))
               {
                  buf.append(stripOffComments(line, false)).append("\n");
               }
            }

            if (reader != null) reader.close();
         }
         catch (IOException exp)
         {
            log.error(exp.getMessage());
         }
        catch (BaseTeamsException e)
        {
          log.error("Exception in Idetiying the encoding/BOM character in the File "+f.getAbsolutePath(), e);
        }
         finally
         {
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(in);
         }
         return buf.toString();
      }
      else
      {
         log.error("No customized info for email: " + fileName);
         return null;
      }
   }

   /**
    * Cuts at the first '#', so a '#' meant as text is lost too: "Fix #12" becomes "Fix ", or "Fix"
    * when trimming.
    */
   private static String stripOffComments(String line, boolean toTrim)
   {
      int index = line.indexOf("#");
      if (index >= 0)
      {
         if (toTrim)
         {
            return line.substring(0, index).trim();
         }
         else
         {
            return line.substring(0, index);
         }
      }

      return line;
   }

   /**
    * Each preference helper creates its own TPrefJApi and reads one key; on PreferenceException it
    * logs and returns null (or 0 for the interval), which the caching getters treat as unset.
    */
   private static String getEmailServerPref()
   {
      String server = null;

      try
      {
         TPrefJApi pref = new TPrefJApi();
         server = pref.TPrefGetString("COMMON", "SERVER", "EMAIL_SERVER");
      }
      catch (PreferenceException prefExp)
      {
         log.error("Unable to read email server preference");
      }

      return server;
   }

   private static int getMonitorIntervalPref()
   {
      int interval = 0;

      try
      {
         TPrefJApi pref = new TPrefJApi();
         interval = pref.TPrefGetInt("EVENT_LOGGING",
                                     "SERVER",
                                     "MONITOR_WINDOW");

      }
      catch (PreferenceException prefExp)
      {
         log.error("Unable to read monitor window preference");
      }

      return interval;
   }

   private static String getNotificationDirPref()
   {
      String dir = null;
      try
      {
         TPrefJApi pref = new TPrefJApi();
         dir = pref.TPrefGetString("EVENT_LOGGING",
                                   "SERVER",
                                   "NOTIFICATION_DIR");

      }
      catch (PreferenceException prefExp)
      {
         log.error("Unable to read notification dir preference");
      }

      return dir;
   }

   private static String getDateFormatPref()
   {
      String format = null;

      try
      {
         TPrefJApi pref = new TPrefJApi();
         format = pref.TPrefGetString("COMMON",
                                      "SERVER",
                                      "JDK_DISPLAY_DATE_FMT");
      }
      catch (PreferenceException prefExp)
      {
         log.error("Unable to read date format preference");
      }

      return format;
   }
   
   @Deprecated
   private static String getWebserverURLPref()
   {
      return TeamsConstants.getWebClientUrl();
   }

}

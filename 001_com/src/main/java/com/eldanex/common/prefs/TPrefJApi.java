package com.eldanex.common.prefs;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.cache.CacheManager;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads preferences from the Tresource file in the user area and then the global area. Found
 * values are cached in CacheManager under region "PREFERENCES", so the cache is shared by every
 * instance. The two parsers are static and are built lazily, once per class.
 */
public class TPrefJApi {

   private static final Log log = LogFactory.getLog(TPrefJApi.class);
   private static volatile PreferenceParser _globalParser = null;
   private static volatile PreferenceParser _userParser = null;
   /**
    * Single lock guarding the lazy creation of both parsers.
    */
   private static Object _syncObject = new Object();

   /**
    * The cache lookups, addToCache and flushCache must all use this region and key pair, or they
    * will not see the same PreferenceCache.
    */
   private static final String CACHE_KEY_PREFERENCES = "PREFERENCES_FILENAME";
   /**
    * The same file name is used in both the user directory and the global directory.
    */
   private static final String PREFERENCES_FILENAME = "Tresource";

   /**
    * TPrefJApi, empty constructor
    *
    * @throws com.eldanex.common.prefs.PreferenceException
    */
   public TPrefJApi() throws PreferenceException {

   }
   
   /**
    * Retrieves all the public configurations from user and global area.  If
    * user area contains the same config that exists in the global area, the
    * user area will take precedence.  However, if the user area doesn't contain
    * a particular config, then the global area configuration will be used. 
    * 
    * @return Map of PrefData objects representing the public configurations
    * @throws PreferenceException 
    */
   public Map<PrefDataId, PrefData> retrievePublicSystemConfiguration() 
           throws PreferenceException {
       
       log.isDebugEnabled();
       // Searches the cache for any public settings
       Map<PrefDataId, PrefData> publicConfig = searchCacheForPublicSettings();
       
       if (publicConfig != null && !publicConfig.isEmpty()) {
          
       } else {
       
            // Reached when the cache is absent or holds no public entries. Both areas are then
            // read and merged.
            publicConfig = new HashMap<>();  

            // Searches the user area for any public settings
            Map<PrefDataId, PrefData> userConfig = searchUserAreaForPublicSettings();
            // Searches the global area for any public settings
            Map<PrefDataId, PrefData> globalConfig = searchGlobalAreaForPublicSettings();

            // adds the configurations from global area first, and then from the 
            // user area
            if (globalConfig != null)
               publicConfig.putAll(globalConfig);

            // The user map is applied after the global map, so on a duplicate PrefDataId the user
            // entry overwrites the global one. Swapping these two putAll calls would reverse the
            // precedence.
            if (userConfig != null)
               publicConfig.putAll(userConfig);

            // Adds the public configurations to cache 
            Collection<PrefData> prefDataCollection = publicConfig.values();

            // Only cacheable or public entries go into the cache. If none of the merged entries is
            // public, the cache check above finds nothing, and every call reads both areas again.
            for (PrefData prefData: prefDataCollection) {
               // adds cacheable or public configs to cache
               if (prefData.getCacheable() || prefData.getPublicSystemConfiguration())
                   addToCache(prefData);
            }

       }
       // Returns the configurations
       return publicConfig;
   }

   /**
    * Finds the preference under the component and key combination with the 
    * value name specified.
    * 
    * @param component The name of the preference as specified in the tresource
    * file.
    * @param key The name of the preference as specified in the tresource
    * file.
    * @param valName The value name of the corresponding preference as
    * specified in the tresource file.
    * 
    * @return The preference value as a string.
    * 
    * @throws PreferenceException An exception that gets thrown if the
    * component, key, or valName does not exist in cache or in the tresource
    * files, or if any one of the three params is null or an empty string.
    */
   public String TPrefGetString(String component, String key, String valName) 
           throws PreferenceException {
      
      // Validation check
       validate(component, key, valName);
       
       // Retrieves the preference value fom either cache or from the 
       // tresource files
       PrefData result = getValue(component, key, valName);
       
       String retval = null;
       // If results are found for the given params, return the value.  
       // Otherwise, throw PreferenceException.
       if(result.getDataType() == PrefData.PrefDataType.STRING) {
           retval = result.getValue();
       } else {
           // This always throws, so the return below is reached only for STRING entries. A STRING
           // entry whose value is null is returned as null.
           throwNewPreferenceException(component, key, valName, "not a valid string resource");
       }

       return retval;
      
   }

    /**
     * @param component : component name
     * @param key       : key name.
     * @return Key-Value name par map.
     * @throws PreferenceException 
     */
    public Map<String, Object> TPrefGetAllPreferences(String component, String key) 
            throws PreferenceException {
        
        if (log.isTraceEnabled()) {
            log.trace(">>> TPrefGetAllPreferences");
        }
        
        // Output map.
        Map<String, Object> retPrefMap = new HashMap<String, Object>();
        
        // Validation check.
        validate(component, key);

        // Retrieves the preference values from the tresource files
        Map<PrefDataId, PrefData> result = getValue(component, key);

        // If results are found for the given params, 
        // return the value.  
        // Otherwise, throw PreferenceException.
        for (PrefDataId id : result.keySet()) {
            // Entries are keyed by id.getName() alone. If two ids share a name, the one iterated
            // last wins, and HashMap iteration order is unspecified.
            PrefData valueData = result.get(id);
            
            // When integer.
            if (valueData.getDataType() == PrefData.PrefDataType.INTEGER) {
                Integer intPrefVal = null;

                if (valueData.getValue() == null) {
                    throwNewPreferenceException(component, key, id.getName(),
                            "no value found for this integer resource");
                }

                try {
                    // Integer.valueOf accepts only a plain decimal int. For example "42" gives 42
                    // and "-7" gives -7, while " 42", "0x10" or "2147483648" throw.
                    intPrefVal = Integer.valueOf(valueData.getValue()).intValue();
                } catch (NumberFormatException exp) {
                    throwNewPreferenceException(component, key, id.getName(), " is not a valid integer");
                }

                // Values for INTEGER entries are stored as Integer and values for STRING entries
                // as String. Callers must cast according to the preference type.
                retPrefMap.put(id.getName(), intPrefVal);
                // When String.
            } else if (valueData.getDataType() == PrefData.PrefDataType.STRING) {
                String prefVal = null;
                StringBuilder msg;

                if (valueData.getValue() == null) {
                    throwNewPreferenceException(component, key, id.getName(), "no value found for this string resource");
                }

                try {
                    prefVal = valueData.getValue();
                } catch (NumberFormatException exp) {
                    throwNewPreferenceException(component, key, id.getName(), " is not a valid string");
                }

                retPrefMap.put(id.getName(), prefVal);

                // When Debug enable.
                if (log.isDebugEnabled()) {
                    msg = new StringBuilder("Found Preference ");
                    msg.append(" component=[").append(component).append("]");
                    msg.append(" key=[").append(key).append("]");
                    msg.append(" valName=[").append(id.getName()).append("]");
                    msg.append(" value=[").append(prefVal).append("]");

                    log.debug(msg);
                }
            }
        }

        if (result == null) {
            throwNewPreferenceException(component, key, "not a valid string resource");
        }

        if (log.isTraceEnabled()) {
            log.trace("<<< TPrefGetAllPreferences");
        }

        // Returns the preference value
        return retPrefMap;
    }

   /**
    * Returns the preference value as an integer type.
    * 
    * @param component The name of the preference as specified in the tresource
    * file.
    * @param key The name of the preference as specified in the tresource
    * file.
    * @param valName The value name of the corresponding preference as
    * specified in the tresource file.
    * 
    * @return The integer value.
    * 
    * @throws PreferenceException 
    */
   public int TPrefGetInt(String component, String key, String valName) 
           throws PreferenceException {
      
      // The 0 is never returned as a default: every path that does not parse a value throws.
      int retval = 0;
      
      // Validation check
      validate(component, key, valName);
      
      // Retrieves the preference value fom either cache or 
      // from the tresource files
      PrefData result = getValue(component, key, valName);

      // If results are found for the given params, 
      // return the value.  
      // Otherwise, throw PreferenceException.
      if(result.getDataType() == PrefData.PrefDataType.INTEGER) {
         
         if(result.getValue() == null) {
            throwNewPreferenceException(component, key, valName,
                    "no value found for this integer resource");
         }
         
         try {
             // For example "42" gives 42. Surrounding whitespace, hex or values outside the int
             // range end in the exception below.
             retval = Integer.valueOf(result.getValue());
         } catch (NumberFormatException exp) {
            throwNewPreferenceException(component, key, valName, 
                result.getValue() + " is not a valid integer");
         }
      
      } else {
         // Logged at info level just before the exception, to show what was actually stored.
         log.info("result datatype = " + result.getDataType());
         log.info("result value    = " + result.getValue());
         throwNewPreferenceException(component, key, valName, 
                 "not a valid integer resource");
      }
           
      // Returns the preference value
      return retval;
   }
    
   // *********************************************
   // private methods below
   // *********************************************
   
   /**
    * Helper method that returns the preference value under the component and key
    * specified.
    * 
    * This method will first search the cache to see if the specified
    * preference value exists. If it's not in the cache, then it will search
    * the user area first for the associated value.  If the search doesn't 
    * find values in user area, it will look in the global area next.  If the  
    * values are found, then it will get added to the cache.   
    * 
    * @param component  The name of the preference as it appears in the 
    * tresource file.
    * @param key        The name of the preference as it appears in the 
    * tresource file.
    * @param valName    The value name of the corresponding preference as 
    * it appears in the tresource file.
    * 
    * @return PrefData   The value of the Preference object if value found.
    * @throws PreferenceException
    */
    private PrefData getValue(String component, String key, String valName) 
            throws PreferenceException {

        // Lookup order is cache, then user area, then global area. Only entries marked cacheable
        // skip the file reads on later calls.
        PrefData prefData = null;
        boolean isDebug = log.isDebugEnabled();

        // Outputs a simple trace output of what we are about to search for
        if (isDebug) {
            StringBuilder msg = new StringBuilder("searching for preference ");
            msg.append("component=[").append(component).append("] ");
            msg.append("key=[").append(key).append("] ");
            msg.append("valName=[").append(valName).append("]");

            log.debug(msg);
        }

        // Searches for cache
        prefData = searchCache(component, key, valName);
        // If the preference value is not found in cache, we then search
        if (prefData == null) {
            // 1. user area
            prefData = searchUserArea(component, key, valName);

            if (prefData == null) {
                // 2. if not found, searches for global area
                prefData = searchGlobalArea(component, key, valName, prefData);
            }

            // throwNewPreferenceException always throws, so the getCacheable call below never sees
            // null.
            if (prefData == null) {
                // 3. if still not found, throws exception
                throwNewPreferenceException(component, key, valName,
                        "could not find a value");
            }

            // Adds the value to cache if it's declared cacheable
            if (prefData.getCacheable()) {
                // The entry is stored in CacheManager, not in this object, so searchCache finds it
                // on later calls from any instance.
                addToCache(prefData);

            } else if (isDebug) {
                log.debug("entry is not cacheable, so not cache-ing");
            }
        }

        // Return the value 
        if (isDebug) {
            log.debug("found preference value=[" + prefData.getValue() + "]");
        }

        return prefData;
    }
    
    /**
     * Helper method that returns the preference values under the component and key
     * specified.
     *
     * This method will search the user area first for the associated values. If
     * the search doesn't find values in user area, it will look in the global
     * area next.
     *
     * @param component The name of the preference as it appears in the tresource
     * file.
     * @param key The name of the preference as it appears in the tresource file.
     * @return The value of the Preference object if value found.
     * @throws PreferenceException
     */
    private Map<PrefDataId, PrefData> getValue(String component, String key)
            throws PreferenceException {

        // Unlike the single-value lookup, this path never consults the cache and reads the files
        // on every call. The user area replaces the global area instead of merging with it: if the
        // user file holds any value under this component and key, none of the global values for
        // that pair are returned.
        Map<PrefDataId, PrefData> prefDataMap = null;
        boolean isDebug = log.isDebugEnabled();

        // Outputs a simple trace output of what we are about to search for
        if (isDebug) {
            StringBuilder msg = new StringBuilder("searching for preferences under ");
            msg.append("component=[").append(component).append("] ");
            msg.append("key=[").append(key).append("] ");
            log.debug(msg);
        }

        // 1. user area
        prefDataMap = searchUserArea(component, key);

        // 2. if not found, searches for global area
        if (prefDataMap == null || (prefDataMap != null && prefDataMap.size() == 0)) {
            // The global area is read only when the user result is null or empty.
            prefDataMap = searchGlobalArea(component, key);
        }

        // 3. if still not found, throws exception
        if (prefDataMap == null || (prefDataMap != null && prefDataMap.size() == 0)) {
            // Both areas being empty is an error, so a map returned from here always has at least
            // one entry.
            throwNewPreferenceException(component, key, "could not find preference values");
        }

        // Return the value 
        if (isDebug) {
            log.debug("found preference values of component/Key =["
                    + component + "/" + key + "]");
        }

        return prefDataMap;
    }
   
   /**
    * Creates a PreferenceParser instance for the user area. (TEAMS_PREF or 
    * System.getProperty("user.home")).
    * 
    * TEAMS_PREF is a system property that points to the directory holding
    * the user's tresource file.
    * 
    * @return PreferenceParser
    */
   private static PreferenceParser makeUserParser() {
       
      String userFilename = getUserTresourcePath();
      // The user parser is built even when the file does not exist. Each search checks isValid
      // first and skips the user area when it is false.
      File userFile = new File(userFilename);
      
      if(log.isInfoEnabled()) {
         log.info("user area file: " + userFilename);
      }

      // Creates a PrefParser instance for the user file
      return new PreferenceParser(userFile);
     
   }
   
   /**
    * Creates a PreferenceParser instance for the Global area.  The file is 
    * read from data/cs/global/Tresource below the Teams home directory.
    *
    * @return PreferenceParser
    */
   private static PreferenceParser makeGlobalParser() 
           throws PreferenceException {
      
      // Unlike the user area, a missing global file is an error. Because getGlobalParser assigns
      // the field only after this returns, a failure is retried on the next call.
      String teamsdir = SystemProperty.getTeamsHome();
      // e.g. globalfilename = C:/Teams/HTML/data/cs/global/Tresource
      String globalfilename = teamsdir + "/data/cs/global/" + PREFERENCES_FILENAME;
      File globalFile = new File(globalfilename);
      
      if(!globalFile.exists()) {
        throw new PreferenceException("global file: " + globalFile +
                " does not exist.");
      } else {
        if(log.isInfoEnabled()) {
           log.info("global area file: " + globalFile);
        }

         PreferenceParser globalParser = new PreferenceParser(globalFile);
         
         // The file exists but the parser could not use it; this is reported as an error.
         if(!globalParser.isValid()) {
            String msg = "could not find global file: " + 
                    globalFile.getAbsolutePath();
            log.error(msg);
            throw new PreferenceException(msg);
         }

         return globalParser;
      }
   }
   
   /**
    * Checks for validity of the params.  
    * 
    * @param component
    * @param key
    * @param valName
    * @throws PreferenceException 
    */
   private void validate(String component, String key, String valName) 
           throws PreferenceException {
       
      // Null and zero-length arguments are rejected, but whitespace-only strings such as " " pass.
      if(component == null || key == null || valName == null || 
              (component.length()==0) || (key.length()==0) || (valName.length()==0)) {
         throwNewPreferenceException(component, key, valName, "invalid value");
      }
   }
    
    /**
     * Checks for validity of the params, and if invalid generates an exception.
     *
     * @param component : Component name.
     * @param key : key name.
     *
     * @throws PreferenceException
     */
    private void validate(String component, String key)
            throws PreferenceException {
        
        if (component == null || key == null
                || component.length() == 0 || key.length() == 0) {
            throwNewPreferenceException(component, key, "invalid value");
        }
    }
   
    /**
     * Get User directory.
     * @return user directory.
     */
    private static String getUserDir() {

        // TEAMS_PREF takes precedence over user.home whenever it is set.
        String user_home = System.getProperty("TEAMS_PREF");

        // not set, use default directory
        if (user_home == null) {
            user_home = System.getProperty("user.home");
        }

        return user_home;
    }

   /**
    * Returns the full path to the Tresource file in the user area.
    * 
    * @return userfile path
    */
   private static String getUserTresourcePath() {
      
      // e.g. user_home = C:/Teams/HTML/cs/data/preferences
      String user_home = getUserDir();
      
      // Adds a separator only when one is missing. For example "/home/u" becomes
      // "/home/u/Tresource", and "/home/u/" also becomes "/home/u/Tresource".
      if(!user_home.endsWith(File.separator)) {
        user_home += File.separator;
      }
      String userFilename = user_home + PREFERENCES_FILENAME;
      return userFilename;
      
   }
    
    /**
     * Searches for the preference value first in the user area.
     *
     * @param component The name of the preference as it appears in the
     * tresource file.
     * @param key The name of the preference as it appears in the tresource
     * file.
     * @param valName The value name of the corresponding preference as it
     * appears in the tresource file.
     *
     * @return PrefData value
     */
    private PrefData searchUserArea(String component, String key, String valName) {

        PrefData prefData = null;
        boolean isDebug = log.isDebugEnabled();

        // if the user area file exists, then search inside it
        if (getUserParser().isValid()) {
            if (isDebug) {
                log.debug("searching user area");
            }

            // A lookup failure in the user file counts as "not found", so the caller still falls
            // back to the global area.
            try {
                // searches inside the user area tresource file for 
                // the specified preference parameters
                prefData = getUserParser().getValue(component, key, valName);

            } catch (PreferenceException pexp) {
                // will return and handle the error after global file check
                log.debug("caught PreferenceException");
            }

            if (isDebug) {
                if (prefData == null) {
                    log.debug("not found in user area");
                } else {
                    log.debug("found in user area");
                }
            }

            // user file does not exist  
        } else if (isDebug) {
            log.debug("user area does not exist");
        }

        return prefData;
    }
    
    /**
     * Searches for the preference value first in the user area.
     *
     * @param component The name of the preference as it appears in the tresource
     * file.
     * @param key The name of the preference as it appears in the tresource file.
     *
     * @return Map of PrefData
     */
    private Map<PrefDataId, PrefData> searchUserArea(String component, String key) {

        Map<PrefDataId, PrefData> prefDataMap = null;
        boolean isDebug = log.isDebugEnabled();

        // if the user area file exists, then search inside it
        if (getUserParser().isValid()) {
            if (isDebug) {
                log.debug("searching user area");
            }

            // A failure in the user file counts as "not found", so the caller falls back to the
            // global area.
            try {
                // searches inside the user area tresource file for 
                // the specified preference parameters
                prefDataMap = getUserParser().getAllValues(component, key);

            } catch (PreferenceException pexp) {
                // will return and handle the error after global file check
                log.debug("caught PreferenceException");
            }

            if (isDebug) {
                if (prefDataMap == null || 
                        (prefDataMap != null && prefDataMap.size() == 0)) {
                    log.debug("not found in user area");
                } else {
                    log.debug("found in user area");
                }
            }

            // user file does not exist  
        } else if (isDebug) {
            log.debug("user area does not exist");
        }

        return prefDataMap;
    }
    
    /**
     * Searches for public configurations in the user area.
     * 
     * @return Map of PrefData
     * @throws PreferenceException 
     */
    private Map<PrefDataId, PrefData> searchUserAreaForPublicSettings() 
            throws PreferenceException {
        
       Map<PrefDataId, PrefData> publicConfig  = null;
       boolean isDebug = log.isDebugEnabled();

       // if the user area file exists, then search inside it
       if(getUserParser().isValid()) {
         if(isDebug) {
            log.debug("searching user area for public settings");
         }

         // Retrieves the public configurations from user area
         publicConfig = getUserParser().getPublicValues();
    
         if(isDebug){
            if (publicConfig == null || publicConfig.isEmpty()) {
               log.debug("public settings not found in user area");
            } else {
               log.debug("public settings found in user area");
            }
         }

       // user file does not exist  
       } else if (isDebug) {
          log.debug("user area does not exist");
       }
       return publicConfig;
   }
    
    /**
     * Searches for the preference value in the global area.
     *
     * @param component the name of the preference as it appears in the tresource
     * file.
     * @param key the name of the preference as it appears in the tresource file.
     *
     * @return Map of PrefData
     */
    private Map<PrefDataId, PrefData> searchGlobalArea(String component, String key) {

        boolean isDebug = log.isDebugEnabled();
        Map<PrefDataId, PrefData> preferenceValueMap = null;

        log.debug("searching global area");

        // A PreferenceException from getGlobalParser, such as a missing global file, is caught
        // here as well. The caller then sees null and reports "could not find preference values"
        // instead of the missing-file message.
        try {
            // searches the global file for the specified preference
            preferenceValueMap = getGlobalParser().getAllValues(component, key);
            
        } catch (PreferenceException exp) {
            log.debug("caught PreferenceException");
        }

        if (isDebug) {
            if (preferenceValueMap == null) {
                log.debug("not found in global area");
            } else {
                log.debug("found in global area");
            }
        }

        return preferenceValueMap;
    }

    /**
     * Searches for the preference value in the global area.
     *
     * @param component the name of the preference as it appears in the
     * tresource file.
     * @param key the name of the preference as it appears in the tresource
     * file.
     * @param valName the value name of the corresponding preference as it
     * appears in the tresource file.
     *
     * @return PrefData value
     */
    private PrefData searchGlobalArea(String component, String key, String valName, PrefData prefData) {

        boolean isDebug = log.isDebugEnabled();
        log.debug("searching global area");

        // As in the two-argument search, a missing or invalid global file is swallowed here. The
        // single-value lookup then reports "could not find a value".
        try {
            // searches the global file for the specified preference
            prefData = getGlobalParser().getValue(component, key, valName);
        } catch (PreferenceException exp) {
            log.debug("caught PreferenceException");
        }

        if (isDebug) {
            if (prefData == null) {
                log.debug("not found in global area");
            } else {
                log.debug("found in global area");
            }
        }

        return prefData;
    }
    
    /**
     * Searches for public configurations in the global area.
     * 
     * @return Map of PrefData
     * @throws PreferenceException 
     */
    private Map<PrefDataId, PrefData> searchGlobalAreaForPublicSettings() 
            throws PreferenceException {
        
       Map<PrefDataId, PrefData> publicConfig  = null;
       boolean isDebug = log.isDebugEnabled();

       log.debug("searching global area");

       // Retrieves from global area
       publicConfig = getGlobalParser().getPublicValues();

       if(isDebug){
          if (publicConfig == null || publicConfig.isEmpty()) {
           log.debug("public settings not found in global area");
         } else {
           log.debug("public settings found in global area");
         }
       }
       
       return publicConfig;
       
   }
   
   /**
    * Inserts the specified component, key, and valName into the preference
    * exception message.
    * 
    * @param component The name of the preference as it appears in the
    * tresource file.
    * @param key The name of the preference as it appears in the tresource
    * file.
    * @param valName The value name of the corresponding preference as it
    * appears in the tresource file.
    * @param errMsg        The error message output
    * 
    * @throws PreferenceException 
    */
   private String throwNewPreferenceException(String component, String key, 
           String valName, String errMsg) throws PreferenceException {
      
      // Never returns normally; the String return type is never produced. Callers rely on this
      // throwing so they can continue as if the value were valid.
      StringBuilder msg = new StringBuilder(errMsg);
      msg.append(" component=[").append(component).append("]");
      msg.append(" key=[").append(key).append("]");
      msg.append(" valName=[").append(valName).append("]");
      
      log.warn(msg);
      
      throw new PreferenceException(msg.toString());
      
   }
    
    /**
     * Inserts the specified component, key, and valName into the preference
     * exception message.
     * 
     * @param component The name of the preference as it appears in the tresource
     * file.
     * @param key The name of the preference as it appears in the tresource file.
     * @param errMsg        The error message output
     * 
     * @throws PreferenceException 
     */
    private String throwNewPreferenceException(String component, String key,
            String errMsg) throws PreferenceException {

        // Two-part variant for lookups without a value name. Like the other variant, it always
        // throws.
        StringBuilder msg = new StringBuilder(errMsg);
        msg.append(" component=[").append(component).append("]");
        msg.append(" key=[").append(key).append("]");

        log.warn(msg);

        throw new PreferenceException(msg.toString());

    }
    
    /**
     * Adds the preference value to cache.
     *
     * @param prefData to add to the cache
     */
    public synchronized void addToCache(PrefData prefData) {

        boolean isDebug = log.isDebugEnabled();
        PreferenceCache cache = null;

        // The cache object is created only on the first insert, so searchCache returns null until
        // something cacheable has been stored.
        synchronized (TPrefJApi.class) {
            cache = (PreferenceCache) CacheManager.getInstance().getCachedObject(
                    "PREFERENCES", CACHE_KEY_PREFERENCES);

            // if cache does not exist, create, and then set it in a cache area
            if (cache == null) {
                if (isDebug) {
                    log.debug("cache doesn't exist, so creating it");
                }

                cache = new PreferenceCache();
                CacheManager.getInstance().setCachedObject(
                        "PREFERENCES", CACHE_KEY_PREFERENCES, cache);

            }

            // insert the value into the cache
            cache.insert(prefData);
        }

        if (isDebug) {
            log.debug("added to cache");
        }
    }
   
   /**
    * Finds the preference value under the component, key, and valName 
    * parameters
    * 
    * @param component The name of the preference as it appears in the 
    * tresource file.
    * @param key The name of the preference as it appears in the tresource 
    * file.
    * @param valName The value name of the corresponding preference as it 
    * appears in the tresource file.
    * 
    * @return PrefData
    */
   private PrefData searchCache(String component, String key, 
           String valName) {
      
      boolean isDebug = log.isDebugEnabled();
      PreferenceCache cache       = null;
      PrefData prefData           = null;

      Object cacheObject = CacheManager.getInstance().getCachedObject(
              "PREFERENCES", CACHE_KEY_PREFERENCES);
      // Anything other than a PreferenceCache stored under this region and key makes this cast
      // throw ClassCastException.
      cache = (PreferenceCache)cacheObject;

      // gets the value from the cache
      if(cache != null) {
          
         if(isDebug) {
            log.debug("searching preference cache");
         }
         
         // searches the cache to see if the specified prefdata exists
         // returns null if it doesn't, otherwise returns the value from cache
         prefData = cache.find(component, key, valName);
         
         if(isDebug) {
            if(prefData == null) {
               log.debug("not found in preference cache");
            } else {
               log.debug("found in preference cache");
            }
         }

      } else {
         log.debug("not searching preference cache; it does not yet exist");
      }
      
      return prefData;
   }
   
   /**
    * Returns a list of public configurations
    * 
    * @return Map of PrefData
    */
   private Map<PrefDataId, PrefData> searchCacheForPublicSettings() {
      
      boolean isDebug = log.isDebugEnabled();
      PreferenceCache cache         = null;
      // Stays null when no cache exists yet. The caller treats null and empty the same and falls
      // back to the files.
      Map<PrefDataId, PrefData> publicPrefData = null;
      
      cache = (PreferenceCache)CacheManager.getInstance().getCachedObject(
              "PREFERENCES", CACHE_KEY_PREFERENCES);
      
      // gets the value from the cache
      if(cache != null) {
         
         if(isDebug) {
            log.debug("searching preference cache");
         }
         
         // search the cache for the public configurations
         publicPrefData = cache.findPublicValues();
  
         if(isDebug) {
            if(publicPrefData.isEmpty()) {
               log.debug("public configurations not found in preference cache");
            } else {
               log.debug("public configurations found in preference cache");
            }
         }

      } else {
         log.debug("not searching preference cache; it does not yet exist");
      }
      
      return publicPrefData;
   }

   /**
    * Removes cache
    */
   public void flushCache() {
      
      log.info("flushing preference cache");
      // Drops the whole PreferenceCache, so the next lookup rereads the files and recreates the
      // cache on the first cacheable insert. The static parsers are not reset.
      CacheManager.getInstance().removeCachedObject(
              "PREFERENCES", CACHE_KEY_PREFERENCES);
      
   }
   
   /**
    * Built on first use under _syncObject, so concurrent first calls create only one parser. The
    * field stays null if makeGlobalParser throws.
    */
   private static PreferenceParser getGlobalParser() 
           throws PreferenceException {
      
      if (_globalParser == null) {
         synchronized(_syncObject) {
            if (_globalParser == null) {
               _globalParser = makeGlobalParser();
            }
         }
      }
      
      return _globalParser;
      
   }

   /**
    * Built on first use under the same lock as the global parser. The instance is shared by all
    * callers of this public method.
    */
   public static PreferenceParser getUserParser() {

      if (_userParser == null) {
         synchronized(_syncObject) {
            if (_userParser == null) {
               _userParser = makeUserParser();
            }
         }
      }

      return _userParser;
   }
}

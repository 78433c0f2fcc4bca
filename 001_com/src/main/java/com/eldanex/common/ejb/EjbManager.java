package com.eldanex.common.ejb;

import com.eldanex.common.TeamsConstants;
import com.eldanex.common.ejb.util.EjbJndiUtil;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactoryBuilder;
import javax.naming.spi.NamingManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An EJB manager component.<br>
 * Handles locating EJB business objects and caching their JNDI names.<br>
 * <br> 
 * One instance of this class is created at class load time and is held statically.
 * It can be retrieved via <code>EjbManager.getInstance()</code>.
 */
public class EjbManager {

	/**
	 * Log instance for debugging.
	 */
	private static final Log log = LogFactory.getLog(EjbManager.class);

	private static final String JNDI_NAME_EJB_CONSTANT = "JNDI_NAME";
	
	private static final String EJB_CLASSNAMES = "EJB_CLASSNAMES";
	
	/**
	 * Preference key for the JNDI settings.
	 */
	private static final String JNDI_PREF_KEY = "CONFIG";
	
	private static final String JNDI_PREF_COMPONENT = "JNDI";
	
	/**
	 * Preference name that, if set to Y, installs the internal initial context factory builder.
	 */
	private static final String USE_INTERNAL_CONTEXT_FACTORY_BUILDER = "USE_INTERNAL_CONTEXT_FACTORY_BUILDER";
	
	private static final String USE_REMOTE_INTERFACES = "USE_REMOTE_INTERFACES";
	
	private static final String TEAMS_JNDI_ALT_CONFIG = "teams.jndi.alt.config";
	
	/**
	 * Static instance of this class.
	 */
	private static final EjbManager _instance = new EjbManager();
	
	/**
	 * Mapping of business interface class names to JNDI names.
	 */
	private Map<String,String> businessInterfaceToJndiNameMap = new ConcurrentHashMap<String,String>();
	
	/**
	 * Used to cache those classes that have an alternate JNDI configuration.
	 */
	private HashSet _altClassnameSet = new HashSet();
	
	private InitialContext _altContext;
	
	private boolean _useRemoteBusinessInterfaces = true;
	
	private boolean _useRemoteBusinessInterfacesForAltEjbs = true;
	
	/**
	 * Constructor that initializes resources.
	 */
	private EjbManager() {
		// This runs during class initialization through the static _instance field. It relies on
		// log being declared above _instance so that it is already assigned.
		initialize();
	}
	
	/**
	 * Returns the singleton instance of this class.
	 * @return the singleton instance of this class.
	 */
	public static final EjbManager getInstance() {
		return _instance;
	}

	/**
	 * Only logs the call; nothing is cleared.
	 */
	public void clearCache() {
		log.debug("::clearCache()");
	}

	/**
	 * Does nothing.
	 * @param ejbObject ignored.
	 */
	public void removeEjb(Object ejbObject) {
	}
	
	/**
	 * Indicates whether we should use a local interface to locate an ejb.
	 * 
	 * @param ejbClass the ejb's business interface class
	 * @return true if a local ejb lookup should be done, otherwise, false
	 */
	public boolean isEjbLocal(Class ejbClass) {
		if (log.isDebugEnabled()) {
			log.debug("::isEjbLocal()");
			log.debug("Checking local status for class "+ejbClass.getName());	
		}

		boolean isLocal = false;
		
		// see if we're set up to use local interfaces...
		if (TeamsConstants.USE_LOCAL_ELDANEX_INTERFACES) {
			isLocal = true;
		
		// see if this class is being loaded from an alternate context
		} else if (_altClassnameSet.contains(ejbClass.getName())) {
			// This only applies when initialize found alternate class names for the configured
			// alternate context.
			isLocal = !_useRemoteBusinessInterfacesForAltEjbs;
			
		// if neither of above, use default behavior
		} else {
			isLocal = !_useRemoteBusinessInterfaces;
		}
		
		if (log.isDebugEnabled()) {
			log.debug("isLocal?="+isLocal);	
		}
		
		return isLocal;
	}
	
	/**
	 * Returns a remote or local business object corresponding to the given business interface class.
	 * <p>
	 * The JNDI name is built from the simple interface name up to "Service", followed by "Bean":
	 * <code>eldanex/&lt;name&gt;Bean/local</code> if the interface name ends with "Local", otherwise
	 * <code>eldanex/&lt;name&gt;Bean/remote</code>.
	 * 
	 * @param ejbClass EJB business interface to look up.
	 *
	 * @throws ClassNotFoundException if no such interface is present.
	 * @throws NamingException if the JNDI lookup fails.
	 * @throws BaseTeamsException if something occurs during the creation process; see the subclass of BaseTeamsException 
	 * for details.  
	 * 
	 * @return the business object of the EJB requested.
	 * 
	 */
	public Object getEjbObject(Class ejbClass) throws ClassNotFoundException, 
	    			NamingException, BaseTeamsException {
		
		if (log.isDebugEnabled()) {
			log.debug(">>getEjb()");
			log.debug("Getting EJB for class "+ejbClass.getName());	
		}

		Object ejbObject = null;
		
		/* note: you cannot use the instanceof operator because of the nature of extended interfaces (isRemote, etc.)
	    so we get the class name of the interface and determine the corresponding ejb name from that.
	 */
		String ejbInterfaceName = ejbClass.getName();
		
		// Membership is by fully qualified interface name, exactly as listed in EJB_CLASSNAMES.
		boolean isAltEjb = _altClassnameSet.contains(ejbInterfaceName);
		if (isAltEjb) {
			log.debug("Alternate class found");
		}
		
		
		boolean useLocalInterface = false;

		// The suffix alone picks the local or remote JNDI name and loader. isEjbLocal is not
		// consulted.
		if (ejbInterfaceName.endsWith("Local")) {
			useLocalInterface = true;
		}

		// now set the ejb lookup name and cache in a map keyed off the business interface name;
		// the naming convention is the ejb name followed by "remote" or "local"
		String businessObjectJndiName  = businessInterfaceToJndiNameMap.get(ejbInterfaceName);
		
		// Names are cached per interface for the life of the instance. Neither initialize nor
		// clearCache empties this map.
		if (businessObjectJndiName == null) {  
			
			String ejbName = null;
			int fromIndex = ejbInterfaceName.lastIndexOf(".")+1;
			int toIndex;
			toIndex = ejbInterfaceName.indexOf("Service");

			// The interface name must contain "Service" after its last dot. indexOf searches the
			// whole name, so a missing "Service", or one in the package part, makes substring
			// throw StringIndexOutOfBoundsException. Example: "x.y.AssetServiceLocal" gives
			// "AssetBean" and then "eldanex/AssetBean/local".
			ejbName = ejbInterfaceName.substring(fromIndex, toIndex) + "Bean";	

			String jndiNamePrefix = "eldanex/"+ejbName+"/";

			// we use the convention that local interface names are appended with '/local' in JNDI and
			// '/remote' for remote interfaces
			if (useLocalInterface) {
				businessObjectJndiName = jndiNamePrefix+"local";	
			} else {
				businessObjectJndiName = jndiNamePrefix+"remote";
			}
			
			// cache for later...
			businessInterfaceToJndiNameMap.put(ejbInterfaceName, businessObjectJndiName);
		}
		
		// pass in the name of the jndi name and local inteface flag...
		ejbObject = getEjbObject(businessObjectJndiName, isAltEjb, useLocalInterface);
		
		return ejbObject;
	}

	// returns an ejb business object, throws an error if the ejb name is incorrect
	private Object getEjbObject(String businessObjectJndiName, boolean isAltEjb, boolean useLocalInterface) 
		throws ClassNotFoundException,ClassCastException, NamingException {

		if (log.isDebugEnabled()) {
			log.debug(">>getEjbObject()");
			log.debug("Getting EJB Object " + businessObjectJndiName + " - using alt context? " + isAltEjb);	
		}
		
		Object ret = null;
		
		// get it using the default context, first
		if (!isAltEjb) {
			
			if (useLocalInterface) {
				ret = EjbBusinessObjectLoader.getLocalBusinessObject(businessObjectJndiName);
			} else {
				ret = EjbBusinessObjectLoader.getRemoteBusinessObject(businessObjectJndiName);
			}
			
		// if not using default context, get using the alternate context
		} else {
			log.debug("Getting EJB from alt context...");
			
			if (useLocalInterface) {
				
				ret = EjbBusinessObjectLoader.getLocalBusinessObject(businessObjectJndiName, _altContext);
			
			} else {

				ret = EjbBusinessObjectLoader.getRemoteBusinessObject(businessObjectJndiName, _altContext);
			}
		}
		
		
		log.debug("<<getEjbHome()");

		return ret;
	}

	/**
	 * (Re)Initializes the EjbManager. This method typically need only be called once but does not clear the current cache.
	 */
	public void initialize() {
		log.debug(">>initialize()");
		// install the internal context factory builder if configured
		String useBuilder = Preferences.getPreference(JNDI_PREF_COMPONENT,JNDI_PREF_KEY,USE_INTERNAL_CONTEXT_FACTORY_BUILDER);

		if ("Y".equals(useBuilder)) {
			log.info("Using internal initial context factory builder.");
			try {
				InitialContextFactoryBuilder iBuilder = new EjbInitialContextFactoryBuilder();
				// JNDI allows this builder to be set only once per JVM. Calling initialize again
				// with the preference at Y throws IllegalStateException, which is caught and
				// logged below.
				NamingManager.setInitialContextFactoryBuilder(iBuilder);
				log.debug("Context factory builder set.");
			} catch (NamingException e) {	
				log.error("Unable to set initial context factory builder: "+e,e);
			} catch (IllegalStateException e) {
				log.warn("Initial context factory builder already set: "+e,e);
			}
		}
		
		// reset the alternate context state
		_altContext = null;
		// Reset before rereading so names removed from the configuration stop using the alternate
		// context. The JNDI name map is kept.
		_altClassnameSet.clear();

		// Retrieve the system property name for the name of the alternate context, if it is there
		String altContextName = System.getProperty(TEAMS_JNDI_ALT_CONFIG);
		// An unset or empty system property means no alternate context, and every class uses the
		// default context.
		if (altContextName != null && altContextName.length() > 0) {

			if (log.isDebugEnabled()) {
				log.debug("Found an alternate JNDI context config name ("+altContextName+")");
			}
			
			// get the preference component based on this name
			String altComponent = EjbJndiUtil.getJndiPrefComponent(altContextName);

			// Get the ejbClasses that, if requested, should be obtained using the alternate context
			String classnames = Preferences.getPreference(altComponent, JNDI_PREF_KEY, EJB_CLASSNAMES);
			if (classnames != null && classnames.length() > 0) {
				
				if (log.isDebugEnabled()) {
					log.debug("Found classnames: "+classnames);	
				}
				
				// StringUtils.split merges adjacent commas and drops empty tokens, but it does not
				// trim, so each token is trimmed before it is stored.
				String[] names = StringUtils.split(classnames, ',');
				for (int i = 0; i < names.length; i++) {
					_altClassnameSet.add(names[i].trim());
				}
				
				if (log.isDebugEnabled()) {
					log.debug("Set alt classnames to "+_altClassnameSet);	
				}
				
				// now get the alternate context configuration for these names
				Hashtable h = EjbJndiUtil.getInitialContextConfiguration(altContextName);
				
				if (log.isDebugEnabled()) {
					log.debug("Creating alt initial context with values "+h);	
				}
				
				try {
					// If this fails, _altContext stays null while the names remain in
					// _altClassnameSet. Lookups for those classes are then passed a null context.
					_altContext = new InitialContext(h);	
					
				} catch (NamingException e) {
					String msg = new StringBuilder(200).append("NamingException while creating alt context with values ").append(h).
					    		append(':').append(e).toString();
					log.error(msg,e);
				}
				
				// note whether alt ejbs should be retrieved using remote or local business interfaces
				_useRemoteBusinessInterfacesForAltEjbs = "Y".equalsIgnoreCase(Preferences.getPreference(altComponent, JNDI_PREF_KEY, USE_REMOTE_INTERFACES));
			}
		}
		
		// note whether local or remote business interfaces should be used by default
		_useRemoteBusinessInterfaces = "Y".equalsIgnoreCase(Preferences.getPreference(JNDI_PREF_COMPONENT, JNDI_PREF_KEY, USE_REMOTE_INTERFACES));
		
		log.debug("<<initialize()");
	}
}

package com.eldanex.solr;

import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.BinaryRequestWriter;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.params.SolrParams;

import evsara.admin.db.DBConnectPool;
import evsara.admin.db.DBConnection;
import evsara.common.common.TeamsException;

/**
 * This class is used to determine the available SOLR Server URL and create a connection.  
 * Typically, the server's URL will be found from reading a property in the Tresource file.  When configured
 * for high availability, the URL information will be retrieved from the SOLR_MONITOR_TABLE in the OT database.
 * Once the active SOLR SERVER URL is established, the wrapper class establishes a connection to the server.
 *
 */
public class SolrServerWrapper 
{

    /**
     * Logging object
     */
    private static final Log log = LogFactory.getLog(SolrServerWrapper.class);
    
    /**
     * SQL statement to be used to query for the search URLs
     */
    private static String SOLR_SEARCH_URL_QUERY = "SELECT URL FROM SOLR_MONITOR_TABLE WHERE SOLR_TYPE IN ('B','S')";
    
    /**
     * A single solr server instance.  
     * Used when the SOLR URL information is provided by the Tresource or 
     * when not HA enabled.
     */
    private static CommonsHttpSolrServer _solrServer = null;
    
    /**
     * Load-balanced client, created only when HA is on and the server type is search. It holds
     * every URL read from SOLR_MONITOR_TABLE.
     */
    private static OTLBHttpSolrServer _lbSolrSearchServer = null;
    
    /**
     * ArrayList containing the URLs of the SOLR servers, read from the Tresource file
     * or, when configured for high availability, fetched from the SOLR_MONITOR_TABLE.
     */
    private static ArrayList<String> _solrUrlList=null;

    /**
     * The host name of the machine where the server-side DLL for this instance resides.
     * The host name will be read from the Tresource file for the key SOLR_HOST.
     * If the Tresource key SOLR_HOST does not exist, then localhost will be used.  
     * this value is only applicable if the database is configured to use HA.
     */
    private static String _thisHost=null;
    
    /**
     * String name of the stored procedure to use to query the SOLR_MONITOR_TABLE table.
     * This table contains URLs to the SOLR index and Search Servers.
     * Only read when configured for high availability.
     */
    private static String _sqlLookup=null;
    
    
    private static boolean _isHA=false;
    /**
     * Set only at the end of a successful initialize. If initialize throws, it stays false, so the
     * next connectToServer rereads the configuration.
     */
    private static boolean _isInit=false;
    
    private static boolean _isConnected = false;
    
    /**
     * Replaced by the first successful initialize. Later calls with another type return early and
     * do not change it.
     */
    private static SolrConstants.SVR_TYPE _svrType=SolrConstants.SEARCH_SVR;
    
    /**
     * Empty default constructor
     */
    private SolrServerWrapper() {
        log.debug(">>SolrServerWrapper() constructor");
        log.debug("SolrWrapper() constructor<<");
    }
    
    /**
     * Read the SOLR Search URL only from the Tresource file
     */
    private static synchronized void lookupSolrConfig()
    {
        //read configured SOLR URL from Tresource .properties file
        String solrUrl = Preferences.getPreference("COMMON", "SOLR", "SOLR_URL",
                "http://localhost:8983/solr/");
        
        // Replaces any earlier list with exactly one URL.
        _solrUrlList=new ArrayList<String>();
        _solrUrlList.add(solrUrl);
    }

    /**
     * Read the URL associated with type from the table
     * @param svrType Type of Server to retrieve the URL.  Either a SEARCH_SVR or INDEXING_SVR
     */
    private static synchronized void lookupUrl(SolrConstants.SVR_TYPE svrType)
    {
        DBConnection conn=null;
        CallableStatement cs=null;
        // The second procedure argument is "S" for search and "I" for indexing.
        String solrType="S";

        if (svrType == SolrConstants.INDEXING_SVR)
        {
            solrType="I";
        }

        _solrUrlList=new ArrayList<String>();

        try
        {
            //create a connection for the lookup of SOLR URL
            conn = DBConnectPool.getDBConnection(true);
        
            // Parameter names have no significance in a native CallableStatement - just their location matters.
            cs = conn.prepareCall("{call " + _sqlLookup + "(?,?,?,?)}");
            // Only positions matter here: 1 is the host, 2 is the type, 3 is the returned URL, and
            // 4 is an integer sent as 0 and registered as an output.
            cs.registerOutParameter(3, Types.VARCHAR);
            cs.registerOutParameter(4, Types.INTEGER);
        
            // Set the host name and the server type
            cs.setString(1, _thisHost);
            cs.setString(2, solrType);
            cs.setInt(4, 0);

            // execute lookup, and remember returned value
            cs.execute();
            // At most one URL is added. A failed lookup leaves the list empty.
            _solrUrlList.add(cs.getString(3));
        }
        catch (TeamsException tex)
        {
            log.error("Unable to Lookup SOLR URL." + tex.getMessage());
        }
        catch (SQLException sqe)
        {
            log.error("Unable to Lookup SOLR URL." + sqe.getMessage());
        }
        finally
        {
            closeDbStatement(cs);
        }
        
        DBConnectPool.release(conn);
    }

    
    /**
     * Read all the search server URL's from the table. All the URL's are store in the _solrUrlList
     */
    private static synchronized void lookupSearchUrls()
    {
        DBConnection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String searchUrl = null;

        // A fresh list is built on every call, so the previous URLs are discarded.
        _solrUrlList = new ArrayList<>();

        try
        {
            //create a connection for the lookup of SOLR URL
            conn = DBConnectPool.getDBConnection(true);
            stmt = conn.createStatement();

            //get the search server URL's from table
            rs = stmt.executeQuery(SOLR_SEARCH_URL_QUERY);
            
            // check for valid results
            while (rs.next())
            {
                searchUrl = rs.getString(1);
                // The same URL may appear in several rows. Only its first occurrence is kept, so
                // each server is added to the load balancer once.
                if (_solrUrlList.contains(searchUrl) == false)
                {
                    _solrUrlList.add(searchUrl);
                }
            }

            // The finally block closes these again. Closing an already closed JDBC statement or
            // result set has no effect.
            rs.close();
            stmt.close();
            
        } catch (TeamsException tex)
        {
            log.error("Unable to Lookup SOLR URL." + tex.getMessage());
        } catch (SQLException sqe)
        {
            log.error("Unable to Lookup SOLR URL." + sqe.getMessage());
        } finally
        {
            closeDbResultSet(rs);
            closeDbStatement(stmt);
        }
        
        DBConnectPool.release(conn);
    }
    
    /**
     * Closes the statement.
     * 
     * @param stmt
     *            statement to close
     */
    private static void closeDbStatement(Statement stmt) {
        // Close errors are only logged, so they do not replace the outcome of the lookup.
        try { 
            if (stmt != null){
                stmt.close();
            }
        } catch (Exception e) {
            log.error("Error closing SQL statement: " + e.getMessage());
        }
    }
    
    /**
     * Closes the database result set.
     * 
     * @param rs
     *            result set to close
     */
    private static void closeDbResultSet(ResultSet rs) {
        try { 
            if (rs != null){
                rs.close();
            }
        } catch (Exception e) {
            log.error("Error closing SQL result set: " + e.getMessage());
        }
    }
    
    /**
     * Initialize the connection by retrieving the SOLR Server's URL.  Once
     * the URL is determined, a connection will be established to the server.
     * 
     * @param svrType Type of Server (INDEXING_SVR or SEARCH_SVR)
     * @throws MalformedURLException  if the URL information is not in the correct format
     */
    private static synchronized void initialize(SolrConstants.SVR_TYPE svrType) throws MalformedURLException {
        
        // After the first success, later calls return here, even if they pass a different server
        // type.
        if (_isInit)
        {
            return;
        }
        _svrType = svrType;
        
        
        //determine if configured to use HA
        String sUseHA = Preferences.getPreference("COMMON", "SOLR", "SOLR_HIGH_AVAILABILITY",
                "OFF");
        
        // Any value other than "off", compared case-insensitively, turns HA on. The lookup
        // procedure name is read only in that case.
        if (sUseHA.compareToIgnoreCase("off") != 0)
        {
            _isHA = true;
            _sqlLookup = Preferences.getPreference("COMMON", "SOLR", "URL_LOOKUP");
        }
        
        // Get host name value from Tresource; this will be used as the identifier
        // when performing lookup of SOLR URL
        _thisHost = Preferences.getPreference("COMMON", "SOLR", "SOLR_HOST",
                "localhost");
               
        
        if (svrType == SolrConstants.INDEXING_SVR)
        {
            //if not HA, then read the configured SOLR URL from the Tresource file
            //otherwise, lookup the URL in the SOLR_MONITOR_TABLE
            if (_isHA == false)
            {
                lookupSolrConfig();
            }
            else
            {
                lookupUrl(svrType);
            }
        }
        else
        {
            if (_isHA == false){
                lookupSolrConfig();
            }else{
                lookupSearchUrls();
            }
        }
        
        if (_isConnected == false)
        {
            // create the server connection
            createSvrConnection();
        }
        
        // Reached only if no exception was thrown above.
        _isInit = true;
    }

    /**
     * After obtaining the server reference, create a connection to the server
     */
    private static synchronized void createSvrConnection() throws MalformedURLException {
        if (_isConnected)
        {
            return;
        }
        
        try
        {
            // An empty list makes get(0) throw IndexOutOfBoundsException. connectToServer turns
            // that into BaseTeamsException.
            String solrUrl = _solrUrlList.get(0);

            // create the connection
            if (_isHA == true && _svrType != SolrConstants.INDEXING_SVR)
            {
                // The first URL seeds the balancer, and the rest are added in list order.
                _lbSolrSearchServer = new OTLBHttpSolrServer(solrUrl);
                for (int i = 1; i < _solrUrlList.size(); i++)
                {
                    _lbSolrSearchServer.addSolrServer(_solrUrlList.get(i));
                }
            }
            else
            {
                log.info("solr server url: " + solrUrl);
                _solrServer = new CommonsHttpSolrServer( solrUrl );
                // Update requests are sent in Solr's binary javabin format rather than XML.
                _solrServer.setRequestWriter(new BinaryRequestWriter());
            }

            _isConnected = true;
        }
        catch (MalformedURLException e)
        {
            throw e;
        }
    }

    /**
     * Connection existence test and reconnection attempt.
     */
    private static void testSvrConnection() throws SolrServerException, IOException
    {
        try
        {
            // Only the single-server setup is rebuilt here, after connectToServer has cleared
            // _isConnected.
            if(_isConnected == false && _isHA == false) {
                createSvrConnection();
            }
                
            // Only the single-server client is pinged. The load-balanced client is not checked.
            if (_solrServer != null)
            {
                _solrServer.ping();
            }
        }
        catch (SolrServerException sse)
        {
                //rethrow
            throw sse;
        }
        catch (IOException ioe)
        {
            throw ioe;
        }
    }

    /**
     * Connect To Server.
     * @throws BaseTeamsException if no SOLR server is available
     */
    public static void connectToServer(SolrConstants.SVR_TYPE svrType) throws BaseTeamsException
    {
        try {
            initialize(svrType);
            testSvrConnection();
        } catch (Exception e) {
            // force reconnection attempts if applicable for the next retry
            if (_isHA && _svrType != SolrConstants.INDEXING_SVR)
            {
                // do nothing
            }
            else
            {
                _isConnected = false;
                if (_isHA)
                {
                    // look up the active URL again on the next attempt
                    _isInit = false;
                }
            }
            // The cause is not attached. Every failure reaches callers as this one message key.
            throw new BaseTeamsException("message.error.search.solr.bad.url", "No active SOLR Server available.");
        }
        
    }
    
    /**
     * Execute a query against a server instance
     * @param query
     * @param method  
     * @return a QueryResponse instance obtained from the underlying server instance. 
     * @throws SolrServerException 
     */
    public static QueryResponse queryWithAffinity(int sessionId, SolrParams query, SolrRequest.METHOD method) throws SolrServerException
    {
        OTSolrResponseWrapper qr=null;
        // In HA mode, the server that last answered a session is cached under the session id and
        // this key. The first call for a session finds null, and the balancer chooses a server.
        String key = "SOLR_PROCESS";
        String sessionCacheCategory = Integer.toString(sessionId);
        // Without HA there is no affinity, and the single client is used directly.
        if (!_isHA) {
            return _solrServer.query(query, method);
        }
        Object solrSvr = CacheManager.getInstance().getCachedObject(sessionCacheCategory, key);
        qr = _lbSolrSearchServer.queryWithAffinity(solrSvr, query, method);
        // The cache is written only when the balancer answered from a different server than the
        // cached one.
        if (solrSvr != qr.getSolrServer()) {// rebalancing has happen
            CacheManager.getInstance().setCachedObject(sessionCacheCategory, key, qr.getSolrServer());
        }
        return qr.getSolrQueryResponse();
    }
    
    /**
     * Reset the reference SOLR server implementation objects allowing them
     * to be garbage collected.
     * Both single server (_solrServer) and load-balanced (_lbSolrSearchServer) 
     * instances are dereferenced.
     */
    public static synchronized void releaseServer() {
        // The connection flags are cleared so the next connect rebuilds the client.
        _isConnected = false;
        _isInit = false;
        _solrServer = null;
        _lbSolrSearchServer = null;
        if (_solrUrlList != null)
        {
            _solrUrlList.clear();
        }
    }
    
    public static String getSolrUrl()
    {
        String url = null;

        // Returns null when no URL has been loaded. In HA search mode it is the first URL the
        // table returned.
        if (_solrUrlList != null && _solrUrlList.isEmpty() == false)
        {
            url = _solrUrlList.get(0);
        }
        return url;
    }
    
    /**
     * Reference SOLR server implementation object.
     * 
     * @return The SOLR server implementation object reference
     * @throws BaseTeamsException if the single SOLR server instance has not been created.
     */
    public static SolrServer getSolrServer() throws BaseTeamsException {
        // Only the single-server client is returned. In HA search mode that client is never
        // created, so this throws.
        if (_solrServer == null) {
            throw new BaseTeamsException("message.error.search.solr.bad.url","Malformed Solr search URL in Tresource file");
        }
        return _solrServer;
    }
}

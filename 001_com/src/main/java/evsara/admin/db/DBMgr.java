/*
 * Opens JDBC connections to an Oracle or SQL Server database and hands out sequence numbers. A
 * static initializer reads the database type and the transaction isolation level from preferences
 * once per class load, and every connection opened later uses both. Each instance holds a user,
 * password and JDBC URL. Depending on the constructor, these come from the stored login data, from
 * the preference store or from the caller. For Oracle, sequence numbers come from a query on the
 * caller's connection; for SQL Server they come from one shared connection that is opened, checked
 * and reopened inside a class-wide lock.
 */
package evsara.admin.db;

import com.eldanex.common.encryption.common.EncryptionException;
import com.eldanex.common.encryption.encryption.DatabaseLoginCredentials;
import com.eldanex.common.encryption.encryption.DatabaseLoginDataReader;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.internal.SequenceHelper;
import com.eldanex.common.prefs.PreferenceException;
import com.eldanex.common.prefs.TPrefJApi;
import com.microsoft.sqlserver.jdbc.SQLServerDriver;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.OracleDriver;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.TeamsException;

public class DBMgr {
	private static final Log log = LogFactory.getLog( DBMgr.class );
	/**
	 * Null means connections keep the driver's default level. The value comes from the
	 * JAVA_SRV_DB_TRANSACTION_ISOLATION_LEVEL preference, or from the fallback chosen below for
	 * SQL Server when that preference is absent.
	 */
	public static final Integer DB_TRANSACTION_ISOLATION_LEVEL;	
	/**
	 * Must be ORACLE or SQLSERVER for registerDriver, openDatabase and getNextSequence to work;
	 * they all call equals on it, and a missing preference leaves it null.
	 */
	public static final String DB_TYPE;

	
	private String                 DBURL_     	= null;   // the local database
	/**
	 * Credentials belong to each instance. getDbUser returns the user most recently set by any
	 * constructor.
	 */
	private String       dbUser_    		= null;
	private String       dbPass_    		= null;
	private static volatile String lastDbUser_ = null;
	private String                 dbHost_    		= null;
	private String                 dbPort_    		= null;

	// the separate connection used for fetching SQL Server sequence numbers
	private static Connection _sqlServerSeqConnection = null;

	/*
	 * Load the transaction level at startup so it doesn't have to be fetched
	 * every time a connection is created
	 */
	static {
		String type = null;
		try {
			TPrefJApi pref = new TPrefJApi();
			type = pref.TPrefGetString( DBConstants.COMMON, "SERVER", DBConstants.DB_TYPE );
		}catch( PreferenceException pexp ){
			log.warn( "Database type not set: " + pexp );
		}
		
		DB_TYPE = type;

		Integer iso = null;
		try {
			TPrefJApi pref = new TPrefJApi();
			// A value such as 2 becomes Integer 2, which openDatabase passes to
			// setTransactionIsolation (the JDBC value for read committed). A non-numeric value is
			// logged and leaves iso null, so the default level is used.
			String level = pref.TPrefGetString( DBConstants.COMMON, "SERVER", "JAVA_SRV_DB_TRANSACTION_ISOLATION_LEVEL" );
			try {
				iso = Integer.valueOf( level );
			}catch( NumberFormatException nfe ){
				log.error( "Invalid value set for JAVA_SRV_DB_TRANSACTION_ISOLATION_LEVEL. This must be a number: " + nfe + ". Value was " + level );
			}
		}catch( PreferenceException pexp ){
			log.info( "No java server transaction level set." );
			// This fallback applies only when the preference is missing; Oracle and unknown types
			// keep null here.
			if( DBConstants.DB_TYPE_SQLSERVER.equals( DB_TYPE ) ){
				// SQL Server snapshot isolation level
				iso = 4096;
				log.info( "Using snapshot transaction isolation level" );
			}else{
				log.info( "Using default transaction isolation level" );
			}
		}

		DB_TRANSACTION_ISOLATION_LEVEL = iso;

		if( log.isInfoEnabled() ){
			log.info( "DB transaction level = " + DB_TRANSACTION_ISOLATION_LEVEL );
		}
	}

	/**
	 * Reads credentials from the stored login data, then the JDBC URL from the
	 * COMMON/JDBC/JDBC_URL preference; a failure in either step ends in TeamsException.
	 */
	public DBMgr( ) throws TeamsException {
		initDBInfo();
		initDBURL();	
	}
	
	/**
	 * Uses the caller's credentials but still reads the URL from preferences.
	 */
	public DBMgr( String user, String passwd ) throws TeamsException{
		this.dbUser_ = user;
		lastDbUser_ = user;
		this.dbPass_ = passwd;
		initDBURL();
	}
	
	/**
	 * Uses the given credentials and the given database, named by its JDBC URL.
	 */
	public DBMgr( String user, String passwd, String database ){
		this.dbUser_ = user;
		lastDbUser_ = user;
		this.dbPass_ = passwd;
		this.DBURL_ = database;
	}
	
	private void initDBInfo() throws TeamsException
	{
		String fileLocation = null;
		try {
			DatabaseLoginDataReader dbReader = new DatabaseLoginDataReader();
			DatabaseLoginCredentials credentials = dbReader.getDatabaseLoginData();
			this.dbUser_ = credentials.getUser();
			this.dbPass_ = credentials.getPassword();
			// Recording the user in the static field lets getDbUser report it, even to callers
			// that never see this instance.
			lastDbUser_ = this.dbUser_;
		} catch (FileNotFoundException e) {
			BaseTeamsException bte = new BaseTeamsException("message.error.default",
				"file not found error :" + fileLocation, e);
			throw new TeamsException(bte);
		} catch (EncryptionException e) {
			BaseTeamsException bte = new BaseTeamsException("message.error.default",
				"encryption error", e);
			throw new TeamsException(bte);   
		} 
	}

	private void initDBURL( ) throws TeamsException
	{
		TPrefJApi       pref = new TPrefJApi();
		try {
			DBURL_        = pref.TPrefGetString(DBConstants.COMMON, DBConstants.JDBC, DBConstants.JDBC_URL );
		}catch( PreferenceException pexp ){
			// Only the preference message is kept; the original exception is not chained as the
			// cause.
			throw new TeamsException( pexp.getMessage() );
		}
	}

	/**
	 * Registers the database specific driver with the DriverManager
	 */
	public static void registerDriver() throws SQLException {
		// Needed before openDatabase unless DriverManager already knows a driver for the URL,
		// since getConnection looks up a registered driver.
		if( DB_TYPE.equals( DBConstants.DB_TYPE_ORACLE ) ) {
			DriverManager.registerDriver( new OracleDriver() );
		} else if( DB_TYPE.equals( DBConstants.DB_TYPE_SQLSERVER ) ) {
			DriverManager.registerDriver( new SQLServerDriver() );
		} else {
			throw new RuntimeException( "Unknown DB_TYPE defined." );
		}
	}

	/**
	 * Synchronized on the instance, so threads sharing one DBMgr open connections one at a time.
	 */
	public synchronized Connection openDatabase() throws TeamsException {
		Connection conn=null;
		// Allows 60 attempts. Each SQLException counts down by one, and the 60th failure is
		// rethrown as TeamsException; attempts follow one another without any wait.
		int retry = 60;
		while( true ) {
			try {
				if( DB_TYPE.equals( DBConstants.DB_TYPE_ORACLE ) ) {
					if( log.isDebugEnabled() ){
						log.debug( "Oracle DB connection: " + this.DBURL_ + ", " + this.dbUser_ );
					}
					conn = DriverManager.getConnection( this.DBURL_, this.dbUser_, this.dbPass_ );
				} else if( DB_TYPE.equals( DBConstants.DB_TYPE_SQLSERVER ) ) {
					if( log.isDebugEnabled() ){
						log.debug( "Sql Server DB connection: " + this.DBURL_ + this.dbHost_ + ":" + this.dbPort_ );
					}
					// The SQL Server driver property makes string parameters go to the server as
					// Unicode. It is appended after the configured URL, so that URL must end where
					// another semicolon-separated property can follow.
					String fullDBURL = this.DBURL_ + ";SendStringParametersAsUnicode=true";
					conn = DriverManager.getConnection( fullDBURL, this.dbUser_, this.dbPass_ );
				} else {
					// TeamsException is not an SQLException, so an unknown type leaves the loop at
					// once without retries.
					throw new TeamsException( "Invalid database type: " + DB_TYPE );
				}

				if( DB_TRANSACTION_ISOLATION_LEVEL != null ){
					conn.setTransactionIsolation( DB_TRANSACTION_ISOLATION_LEVEL );
				}

				DatabaseMetaData meta = conn.getMetaData();
				if( log.isDebugEnabled() ){
					log.debug( "JDBC driver version = " + meta.getDriverVersion() );
					log.debug( "JDBC driver name    = " + meta.getDriverName() );
					log.debug( "Transaction isolation level = " + conn.getTransactionIsolation() );
				}
				return conn;
			} catch (SQLException ex) {
				// A connection that opened but then failed while setting isolation or reading
				// metadata is closed before the next attempt; a failed close is only logged.
				if( conn != null ){
					try {
						conn.close();
					} catch( SQLException ce ){
						log.warn( "Unable to close connection: " + ce );
					}
					conn = null;
				}
				log.error( ex.getSQLState() + ":" + ex.getMessage() + ", retries remaining=" + retry );
				if( --retry == 0 ){
					throw new TeamsException("DBMgr.openDatabase: "+ex.getSQLState()+", "+ex.getMessage());
				}
			}
		}
	}

	/**
	 * The caller must pass a non-null connection; an SQLException from close becomes a
	 * TeamsException carrying its SQL state and message.
	 */
	public synchronized void closeDatabase(Connection conn) throws TeamsException
	{
		try
		{
			conn.close() ;      
		}
		catch ( SQLException ex ) {
			throw new TeamsException("DBMgr.closeDatabase: "+ex.getSQLState()+", "+ex.getMessage());
		}
	}

	/**
	 * Generalized routine for getting unique numbers from a named sequence.
	 * @param sequenceName The name of the sequence to use (fails unless passed in correctly)
	 * @param conn Active connection
	 * @return The unique number for the given sequence
	 * @throws TeamsException
	 */
	public static long getNextSequence( String sequenceName, Connection conn ) throws TeamsException
	{
		long		uniqueNum;
		Statement   stmt   	=null;
		ResultSet   rset   	=null;

		try {
			// The name is pasted into the query text, so sequenceName must be a plain sequence
			// identifier; for SYS_SEQ the query reads select SYS_SEQ.nextval from DUAL.
			if( DB_TYPE.equals( DBConstants.DB_TYPE_ORACLE ) ) {
				stmt = conn.createStatement();
				rset = stmt.executeQuery("select "+sequenceName+".nextval from "+DBConstants.DUAL);
				rset.next();
				uniqueNum = rset.getLong(1);
			} else if( DB_TYPE.equals( DBConstants.DB_TYPE_SQLSERVER ) ) {
				// This path ignores conn and uses the shared sequence connection, so the number is
				// fetched in a transaction separate from the caller's.
				uniqueNum = DBMgr.getSqlServerSequence( sequenceName );
			} else {
				throw new TeamsException( "Invalid database type: " + DB_TYPE );
			}
		} catch( SQLException sexp ){
			log.error( "Unable to fetch uniqueNum from sequence: " + sequenceName + ":" + sexp );
			TeamsException te = new TeamsException( "Unable to fetch uniqueNum from sequence: " + sequenceName + ":" + sexp );
			te.initCause( sexp );
			throw te;
		} finally {
			// Runs on both paths; on SQL Server, stmt and rset stay null, so nothing is closed
			// here.
			if( rset != null ){
				try {
					rset.close();
				} catch( SQLException sexp ){
					log.warn( "Unable to close result set: " + sexp );
				}
			}
			if( stmt != null ){
				try {
					stmt.close();
				} catch( SQLException sexp ){
					log.warn( "Unable to close statement: " + sexp );
				}
			}
		}

		return( uniqueNum );
	}

	/**
	 * Fetches the next value for the given sequence using a separate connection.
	 * @param sequenceName The name of the jdbc sequence to fetch
	 * @return The next unique value in the given sequence.
	 */
	private static synchronized long getSqlServerSequence( String sequenceName ) throws TeamsException, SQLException {
		log.trace( ">>getSqlServerSequence()" );

		// Checking with a live query before each use lets a dropped connection be replaced instead
		// of failing the fetch.
		if( _sqlServerSeqConnection != null ){
			log.debug( "Validating connection..." );
			if( !isConnectionValid( _sqlServerSeqConnection ) ){
				try {
					_sqlServerSeqConnection.close();
				} catch( SQLException se ){
					log.warn( "DB connection could not be successfully closed: " + se );
				}
				_sqlServerSeqConnection = null;
			}
		}

		if( _sqlServerSeqConnection == null ){
			log.debug( "Opening sequence connection..." );
			// Building a DBMgr loads the stored credentials into the new instance's user and
			// password fields.
			DBMgr mgr = new DBMgr();
			// openDatabase applies DB_TRANSACTION_ISOLATION_LEVEL first, and the next line
			// overrides it with read committed for this connection only.
			_sqlServerSeqConnection = mgr.openDatabase();
			_sqlServerSeqConnection.setTransactionIsolation( Connection.TRANSACTION_READ_COMMITTED );
		}

		long seqValue = 0;
		try {
			seqValue = SequenceHelper.getNextSqlServerSequenceValue( sequenceName, _sqlServerSeqConnection );
		} catch( BaseTeamsException e ) {
			throw new TeamsException( e );
		}

		log.trace( "<<getSqlServerSequence()" );
		return seqValue;
	}

	/**
	 * Returns true only when running select 1 produces a result set. Any SQLException, including
	 * one from creating the statement, counts as invalid.
	 */
	private static boolean isConnectionValid( Connection conn ){
		Statement s = null;
		try {
			// the select statement is sufficient to indicate whether or not the connection is still working. It needs nothing created in order to execute.
			s = conn.createStatement();
			if( !s.execute( "select 1" ) ){
				// no resultset returned - we have a problem
				log.warn( "No result set returned - assuming connection is bad" );
				return false;
			}

			// result set returned - all is well
			return true;
		} catch (SQLException se) {
			log.warn( "Connection is no longer valid. Validation statement failed: " + se );
			return false;
		} finally {
			if( s != null ){
				try {
					s.close();
				} catch( SQLException se ){
					log.warn( "Unable to close statement: " + se );
				}
			}
		}
	}

	/**
	 * Follows the same rules as getNextSequence, with the name fixed to DBConstants.SYS_SEQ.
	 */
	public static long getSystemSequence( Connection conn ) throws TeamsException {
		return getNextSequence( DBConstants.SYS_SEQ, conn );
	}

	public static String getNextSequenceAsString( String sequenceName, Connection conn ) throws TeamsException {
		return Long.toString( getNextSequence( sequenceName, conn ) );
	}

	public static String getSystemSequenceAsString( Connection conn ) throws TeamsException {
		return Long.toString( getSystemSequence( conn ) );
	}
	
	public static String getDbUser() {
		return lastDbUser_;
	}
}

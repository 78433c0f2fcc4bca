package evsara.admin.db;

import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.TeamsException;

/**
 * A pool of database connections, opened through DBMgr (the login file's user and password, the
 * JDBC_URL and the isolation level of the settings). Released connections are handed out again.
 */
public class DBConnectPool {
	private static final Log log = LogFactory.getLog( DBConnectPool.class );

	private static final Deque<DBConnection> idle_ = new ArrayDeque<DBConnection>();

	private static DBMgr dbMgr_ = null;

	/**
	 * Hands out an idle connection that is still open, else opens a new one.
	 * @param autoCommit the auto-commit mode the connection is given
	 */
	public static synchronized DBConnection getDBConnection( boolean autoCommit ) throws TeamsException {
		try {
			if( dbMgr_ == null ){
				DBMgr.registerDriver();
				dbMgr_ = new DBMgr();
			}
			DBConnection conn = idle_.poll();
			while( conn != null && conn.getConnection().isClosed() ){
				conn = idle_.poll();
			}
			if( conn == null ){
				log.debug( "Opening a new pooled connection" );
				conn = new DBConnection( dbMgr_.openDatabase() );
			}
			conn.getConnection().setAutoCommit( autoCommit );
			return conn;
		}catch( SQLException sexp ){
			TeamsException te = new TeamsException( "DBConnectPool.getDBConnection: " + sexp.getSQLState() + ", " + sexp.getMessage() );
			te.initCause( sexp );
			throw te;
		}
	}

	/**
	 * Gives a connection back to the pool; null is ignored.
	 */
	public static synchronized void release( DBConnection conn ){
		if( conn != null ){
			idle_.push( conn );
		}
	}
}

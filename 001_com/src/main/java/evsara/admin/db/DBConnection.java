/*
 * Wraps one JDBC connection for the pool, exposing only statement creation outside the package.
 */
package evsara.admin.db;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A database connection handed out by DBConnectPool; DBConnectPool.release takes it back.
 */
public class DBConnection {
	private final Connection conn_;

	/**
	 * Package-private, so only this package's code, such as the pool, can wrap a connection.
	 */
	DBConnection( Connection conn ){
		conn_ = conn;
	}

	/**
	 * The pool uses this to skip closed idle connections and set auto-commit.
	 */
	Connection getConnection(){
		return conn_;
	}

	public CallableStatement prepareCall( String sql ) throws SQLException {
		return conn_.prepareCall( sql );
	}

	public Statement createStatement() throws SQLException {
		return conn_.createStatement();
	}
}

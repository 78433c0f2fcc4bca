/*
 * Runs DBMgr and DBConnectPool against in-memory H2 databases set up from the test home: opening
 * and closing connections, pool reuse of released connections, and system sequences. Settings for
 * the SQLSERVER database type are passed to Isolated.run as section lines and quoted key-value
 * lines, so that case reads its own JDBC URL.
 */
package evsara.admin.db;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.testsupport.Isolated;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import evsara.common.common.TeamsException;

class DBMgrTest
{
	/**
	 * Loads data/db/schema.sql from the TEAMS home with H2's RUNSCRIPT, which the sequence tests
	 * need before they read SYS_SEQ.
	 */
	static void createSchema(Connection conn) throws Exception
	{
		conn.createStatement().execute("RUNSCRIPT FROM '" + SystemProperty.getTeamsHome() + "/data/db/schema.sql'");
	}

	@Test
	void opensAndClosesWithTheLoginFileTheUrlAndTheIsolationOfTheSettings() throws Exception
	{
		DBMgr mgr = new DBMgr();
		Connection conn = mgr.openDatabase();
		// H2 reports the user name in upper case, while getDbUser returns it as configured.
		assertEquals("TEAMS", conn.getMetaData().getUserName());
		assertEquals("teams", DBMgr.getDbUser());
		assertEquals("jdbc:h2:mem:teams", conn.getMetaData().getURL());
		// Connections from openDatabase are expected to use SERIALIZABLE isolation.
		assertEquals(Connection.TRANSACTION_SERIALIZABLE, conn.getTransactionIsolation());
		mgr.closeDatabase(conn);
		assertTrue(conn.isClosed());
		// This constructor takes the user, the password and the URL directly instead of reading
		// them from the settings.
		Connection given = new DBMgr("sa", "", "jdbc:h2:mem:given").openDatabase();
		assertEquals("jdbc:h2:mem:given", given.getMetaData().getURL());
		given.close();

		// The flag given to getDBConnection sets auto-commit on the connection that is handed out.
		DBConnection pooled = DBConnectPool.getDBConnection(false);
		assertFalse(pooled.getConnection().getAutoCommit());
		DBConnectPool.release(pooled);
		DBConnectPool.release(null);
		// A released connection that is still open is handed out again with auto-commit set to the
		// new flag, and releasing null is accepted.
		assertSame(pooled, DBConnectPool.getDBConnection(true));
		assertTrue(pooled.getConnection().getAutoCommit());
		pooled.getConnection().close();
		DBConnectPool.release(pooled);
		// Once its Connection has been closed, a released DBConnection is not reused.
		assertNotSame(pooled, DBConnectPool.getDBConnection(true));
	}

	@Test
	void oracleSequencesGiveOneMoreEachTime() throws Exception
	{
		DBMgr mgr = new DBMgr();
		Connection conn = mgr.openDatabase();
		createSchema(conn);
		long first = DBMgr.getSystemSequence(conn);
		// Each read advances SYS_SEQ by one: first, then first + 1, then first + 2 through the
		// string form.
		assertEquals(first + 1, DBMgr.getNextSequence(DBConstants.SYS_SEQ, conn));
		assertEquals(Long.toString(first + 2), DBMgr.getSystemSequenceAsString(conn));
		// An unknown sequence raises TeamsException with the underlying failure as its cause.
		TeamsException missing = assertThrows(TeamsException.class, () -> DBMgr.getNextSequence("NO_SUCH_SEQ", conn));
		assertNotNull(missing.getCause());
		mgr.closeDatabase(conn);
	}

	/** Runs in its own class loader with DB_TYPE=SQLSERVER. */
	public static class SqlServerSequences implements Function<Object, Object>
	{
		@Override
		public Object apply(Object arg)
		{
			try
			{
				// Registers the H2 driver from within this class loader before the connection is
				// opened.
				Class.forName("org.h2.Driver");
				Connection conn = new DBMgr().openDatabase();
				createSchema(conn);
				// Here the sequence calls pass null for the connection, and the third slot is a
				// placeholder that the catch below fills in.
				List<Object> values = Arrays.asList(DBMgr.getSystemSequence(null), DBMgr.getNextSequence(DBConstants.SYS_SEQ, null), null);
				try
				{
					DBMgr.getNextSequence("NO_SUCH_SEQ", null);
				}
				catch (TeamsException e)
				{
					values.set(2, ((BaseTeamsException) e.getCause()).getDebugMessage());
				}
				return values;
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	void sqlServerSequencesComeFromTheSequenceTable() throws Exception
	{
		Object values = Isolated.run(SqlServerSequences.class, null,
			"[COMMON\\SERVER]", "\"DB_TYPE\"=\"SQLSERVER\"",
			"[COMMON\\JDBC]", "\"JDBC_URL\"=\"jdbc:h2:mem:teams;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;IGNORE_UNKNOWN_SETTINGS=TRUE\"");
		// Sequences start at 1 here, and the unknown-sequence failure carries the debug message of
		// a select that returned no row.
		assertEquals(Arrays.asList(1L, 2L, "No result returned from select sequence statement"), values);
	}
}

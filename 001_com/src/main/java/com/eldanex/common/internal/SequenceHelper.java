package com.eldanex.common.internal;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility for getting next sequence value from sql server database.
 *
 * This can either use a function callable or the table-based solution,
 * controllable by the preference COMMON/SERVER/USE_SQL_SERVER_FUNCTION.
 */
@Deprecated
public final class SequenceHelper {
	   private static final Log log =
	         LogFactory.getLog(SequenceHelper.class);
	   
	   /**
	    * Read once when the class loads, so a changed preference takes effect only after a
	    * restart. Any value other than "Y" selects the table path. The default is "Y".
	    */
	   private static final boolean USE_FUNCTION = "Y".equals(Preferences.getPreference("COMMON", "SERVER", "USE_SQL_SERVER_FUNCTION", "Y"));

	   /**
	    * Get the next sequence value for the given sequence.
	    * @param sequenceName
	    * @param conn
	    * @return next sequence value
	    * @throws BaseTeamsException on error
	    */
	   public static long getNextSqlServerSequenceValue(String sequenceName,
	         Connection conn) throws BaseTeamsException {
	      log.trace(">>getNextSqlServerSequenceValue()");
	      
	      long nextValue;
	      if (USE_FUNCTION) {
	    	  nextValue = 
	    			  getNextSqlServerSequenceValueFromFunction(sequenceName, conn);
	      } else {
	    	  nextValue = 
	    	  getNextSqlServerSequenceValueFromTable(sequenceName, conn);
	      }
	      
	      log.trace("<<getNextSqlServerSequenceValue()");
	      return nextValue;
	   }

	   /**
	    * Get the next sequence value for the given sequence using a function.
	    * @param sequenceName
	    * @param conn
	    * @return next sequence value
	    * @throws BaseTeamsException on error
	    */
	   private static long getNextSqlServerSequenceValueFromFunction(String sequenceName,
	         Connection conn) throws BaseTeamsException {
	      if (log.isDebugEnabled()) {
	         log.debug("Getting sequence from function for sequence "
	               + sequenceName);
	      }
	      // The statement stays null if prepareCall fails, so the finally block only closes what
	      // was actually created.
	      CallableStatement functionStatement = null;
	      // This starts as true so that any exit before the success point, including an exception,
	      // triggers the rollback in the finally block.
	      boolean failed = true;
	      long next = 0;
	      try {
	    	  // The stored procedure takes the sequence name as input and returns the new value
	    	  // through the second parameter as a BIGINT.
	    	  functionStatement = conn.prepareCall("{ call getNextSequenceValue (?, ?)}");
	    	  functionStatement.setString(1, sequenceName);
	    	  functionStatement.registerOutParameter(2, Types.BIGINT);
	    	  functionStatement.execute();
	    	  
	    	  // Get the ID that was generated
	    	  next = functionStatement.getLong(2);
	         // Commit only when the caller's connection is not in auto-commit mode. The commit
	         // also covers any other pending work in the caller's transaction.
	         if (!conn.getAutoCommit()) {
	            conn.commit();
	         }
	         // This is set after the commit, so a failed commit still rolls back.
	         failed = false;
	      } catch (SQLException se) {
	         throw new BaseTeamsException("message.error.common.database.error",
	               "Unable to get next sequence value for sequence "
	                     + sequenceName + ": " + se, se);
	      } finally {
	         if (functionStatement != null) {
	            try {
	               functionStatement.close();
	            } catch (SQLException se) {
	               log.warn("Unable to close function statement: " + se);
	            }
	         }
	         // Rollback runs only on failure. Under auto-commit, JDBC rollback raises
	         // SQLException, and that is only logged here.
	         if (conn != null && failed) {
	            try {
	               conn.rollback();
	            } catch (SQLException se) {
	               log.error("Unable to rollback connection: " + se);
	            }
	         }
	      }
	      if (log.isDebugEnabled()) {
	         log.debug("Sequence value is " + next);
	      }
	      return next;
	   }

	   /**
	    * Get the next sequence value for the given sequence using a table.
	    * @param sequenceName
	    * @param conn
	    * @return next sequence value
	    * @throws BaseTeamsException on error
	    */
	   private static long getNextSqlServerSequenceValueFromTable(String sequenceName,
	         Connection conn) throws BaseTeamsException {
	      if (log.isDebugEnabled()) {
	         log.debug("Getting sequence from table for sequence "
	               + sequenceName);
	      }
	      PreparedStatement selectStatement = null;
	      PreparedStatement updateStatement = null;
	      ResultSet rs = null;
	      boolean failed = true;
	      long next = 0;
	      try {
	         // Prepare the update statement
	         updateStatement = conn
	               .prepareStatement("update eldanex_sequences set current_value = ? where sequence_name = ?");
	         /*
	          * Prepare & execute the query. This assumes the DB table
	          * eldanex_sequences exists, with one row per sequence. The
	          * UPDLOCK/ROWLOCK hints lock the selected row until the update
	          * is done, so concurrent callers cannot read the same value.
	          */
	         selectStatement = conn
	               .prepareStatement("select current_value from eldanex_sequences with (UPDLOCK, ROWLOCK) where sequence_name = ?");
	         selectStatement.setString(1, sequenceName);
	         rs = selectStatement.executeQuery();
	         // Get the current sequence
	         if (rs.next()) {
	            // The stored value is the last one handed out. For example, a stored 41 returns
	            // 42, and 42 is written back.
	            next = rs.getLong(1) + 1;
	         } else {
	            // All sequences are expected to be initialized in the DB
	            throw new BaseTeamsException(
	                  "message.error.common.database.error",
	                  "No result returned from select sequence statement");
	         }

	         // Update the value in the table
	         updateStatement.setLong(1, next);
	         updateStatement.setString(2, sequenceName);
	         int rows = updateStatement.executeUpdate();
	         // The UPDLOCK taken by the select is held until this commit. With auto-commit on,
	         // each statement commits by itself, so the lock does not span the select and the
	         // update.
	         if (!conn.getAutoCommit()) {
	            conn.commit();
	         }
	         // This is set only after the update and commit succeed. The missing-row exception
	         // above leaves it true, so that path also rolls back.
	         failed = false;
	         log.debug("Number of sequence rows updated: " + rows);
	      } catch (SQLException se) {
	         // Only SQLException is wrapped here. The BaseTeamsException for a missing row
	         // propagates unchanged, but the finally block still runs.
	         throw new BaseTeamsException("message.error.common.database.error",
	               "Unable to get next sequence value for sequence "
	                     + sequenceName + ": " + se, se);
	      } finally {
	         if (rs != null) {
	            try {
	               rs.close();
	            } catch (SQLException se) {
	               log.warn("Unable to close result set: " + se);
	            }
	         }
	         if (selectStatement != null) {
	            try {
	               selectStatement.close();
	            } catch (SQLException se) {
	               log.warn("Unable to close select statement: " + se);
	            }
	         }
	         if (updateStatement != null) {
	            try {
	               updateStatement.close();
	            } catch (SQLException se) {
	               log.warn("Unable to close update statement: " + se);
	            }
	         }
	         // Rolling back also releases the row lock taken by the select when the update or
	         // commit did not complete.
	         if (conn != null && failed) {
	            try {
	               conn.rollback();
	            } catch (SQLException se) {
	               log.error("Unable to rollback connection: " + se);
	            }
	         }
	      }
	      if (log.isDebugEnabled()) {
	         log.debug("Sequence value is " + next);
	      }
	      return next;
	   }
}

/*
 * String constants used as message keys for failed user-maintenance operations. They cover
 * creating, updating and deleting users, password resets, queries, and errors raised by Hibernate,
 * SQL or digest computation. Every value follows the dotted form message.error.<area>.<detail>,
 * and a lookup matches only the value, not the constant's name.
 */
package com.eldanex.user;

/**
 * This lists out the message keys that represents what went wrong when performing some user
 * maintenance actions.
 *
 */
public class MessageKeyCatalog
{

     /**
      * The create-path keys cover role checks for system and group administrators, missing data,
      * and a login name that already exists.
      */
     public static final String MESSAGE_ERROR_USER_CREATE_NOTSYSADMIN_KEY = "message.error.user.create.notsysadmin";

     public static final String MESSAGE_ERROR_USER_CREATE_NEEDSYSADMIN_KEY = "message.error.user.create.needsysadmin";

     public static final String MESSAGE_ERROR_USER_CREATE_CANDIDATEADMIN_KEY = "message.error.user.create.candidateadmin";

     public static final String MESSAGE_ERROR_USER_CREATE_NOTGRPADMIN_KEY = "message.error.user.create.notgrpadmin";

     public static final String MESSAGE_ERROR_USER_CREATE_MISSINGDATA_KEY = "message.error.user.create.missingdata";

     public static final String MESSAGE_ERROR_USER_CREATE_DUPLOGINNAME_KEY = "message.error.user.create.duploginname";

     public static final String MESSAGE_ERROR_USER_UPDATE_NOTGRPADMIN_KEY = "message.error.user.update.notgrpadmin";

     public static final String MESSAGE_ERROR_USER_UPDATE_PASSWDINVALID_KEY = "message.error.user.update.passwdinvalid";

     public static final String MESSAGE_ERROR_USER_UPDATE_NOUSER_KEY = "message.error.user.update.nouser";

     /**
      * Reported when constraints block removal of a user.
      */
     public static final String MESSAGE_ERROR_USER_DELETE_CONSTRAINTS_KEY = "message.error.user.delete.constraints";

     /**
      * Hibernate, SQL and digest failures each get their own key rather than one shared generic
      * error.
      */
     public static final String MESSAGE_ERROR_USER_HIBERNATE_EXCEPTION_KEY = "message.error.user.hibernate.exception";

     public static final String MESSAGE_ERROR_USER_SQL_EXCEPTION_KEY = "message.error.user.sql.exception";

     public static final String MESSAGE_ERROR_USER_DIGEST_ERROR_KEY = "message.error.user.digest.error";
     
     public static final String MESSAGE_ERROR_USER_INVALID_PARAMETER_KEY = "message.error.user.invalid.parameter";

     public static final String MESSAGE_ERROR_USER_QUERY_NO_DATA_KEY = "message.error.user.query.no.data";
     
     public static final String MESSAGE_ERROR_USER_NO_EDIT_ACCESS_KEY = "message.error.user.no.edit.access";

     /**
      * Constants from here on drop the _KEY suffix in their names but are used the same way.
      */
     public static final String MESSAGE_ERROR_USER_RESET_PASSWORD_FAILED = "message.error.user.reset.password.failed";

     public static final String MESSAGE_ERROR_SEND_USER_RESET_PASSWORD_EMAIL_FAILED = "message.error.send.user.reset.password.email.failed";

     public static final String MESSAGE_ERROR_USER_RESET_PASSWORD_USERNOTFOUND = "message.error.user.reset.password.usernotfound";

     public static final String MESSAGE_ERROR_USER_NO_EMAILADDRESS = "message.error.user.no.emailaddress";

     /**
      * The last segment of this value uses hyphens instead of dots, so it must be matched exactly
      * as written.
      */
     public static final String MESSAGE_ERROR_USER_UNABLE_TO_RETRIEVE_USER = "message.error.user.unable-to-retrieve-user";

     public static final String MESSAGE_ERROR_USER_PARTITION_INVALID_KEY = "message.error.user.partition.invalid.parameter";

     /**
      * Kept separate from the constraint case so a user removing their own account gets its own
      * message.
      */
     public static final String MESSAGE_ERROR_USER_SELF_DELETE_NOT_ALLOWED_KEY = "message.error.user.self.delete.notallowed";



}

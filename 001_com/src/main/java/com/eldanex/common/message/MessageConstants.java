package com.eldanex.common.message;

/**
 * Constants relating to the JMS (Java Message Service).
 */
public interface MessageConstants {
   // Name of JMS queue used to send security-related messages
   public static final String QUEUE_NAME__TEAMS_SECURITY = "TEAMS/security";
   
   // Name of the JMS queue used to send messages about deleting video encoder content
   // from the staging area 
   public static final String QUEUE_NAME__CLEANUP_VIDEO_STAGING = "jms/eldanex/cleanup-video-staging";
   
   // JMS topic for web client-related messages
   public static final String TOPIC_NAME__TEAMS_WEB = "TEAMS/web";
   
   // JMS message type name for a message to delete security policies
   public static final String MESSAGE_TYPE__DELETE_SECURITY_POLICY =
      "MESSAGE_TYPE__DELETE_SECURITY_POLICY";

   // JMS message type name for a message to delete staged video content
   public static final String MESSAGE_TYPE__CLEANUP_VIDEO_STAGING =
      "MESSAGE_TYPE__CLEAN_UP_STAGING_CONTENT_DELETE";

   // parameter name storing security policy id in JMS message
   public static final String PARAMETER__SECURITY_POLICY_ID =
      "PARAMETER__SECURITY_POLICY_ID";
  
   // parameter name storing a list of staged file paths in JMS message
   public static final String PARAMETER__VIDEO_STAGED_FILES_LIST = "STAGED_FILES_LIST";

   // parameter name storing user group id in JMS message
   public static final String PARAMETER__USER_GROUP_ID =
      "PARAMETER__USER_GROUP_ID";
   
   // parameter name storing user id in JMS message
   public static final String PARAMETER__USER_ID =
      "PARAMETER__USER_ID";
      
   // parameter name storing login name in JMS message (to use for creating a security session)
   public static final String SECURITY_PARAMETER__LOGIN_NAME =
      "SECURITY_PARAMETER__LOGIN_NAME";

   // parameter name storing message digest in JMS message (to use for creating a security session)
   public static final String SECURITY_PARAMETER__MESSAGE_DIGEST =
      "SECURITY_PARAMETER__MESSAGE_DIGEST";

   // parameter name storing client hostname in JMS message (to use for creating a security session)
   public static final String SECURITY_PARAMETER__CLIENT_HOST =
      "SECURITY_PARAMETER__CLIENT_HOST";
}

package com.eldanex.common.message.util;

import com.eldanex.common.TeamsConstants;
import com.eldanex.common.ejb.util.EjbJndiUtil;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.MessageConstants;
import com.eldanex.common.net.HostnameUtils;
import com.eldanex.security.SecuritySession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility for JMS-related tasks.
 */
public class JmsUtil {
   private static final Log log = LogFactory.getLog(JmsUtil.class);

   // Set the JMS connection factory name - if a system property is defined use that - otherwise
   // use defaults 
   public static final String XA_CONNECTION_FACTORY_JNDI_NAME;
   // connection factory for a non-XA connection factory
   public static final String CONNECTION_FACTORY_JNDI_NAME;    
   static {
      // The system property wins when set. Otherwise the default depends on whether local
      // interfaces are in use.
      String jmsConnectionFactory = System.getProperty("eldanex.jms_connection_factory");
      if (jmsConnectionFactory == null) {
         if (log.isDebugEnabled()) {
            log.debug("No system property \"eldanex.jms_connection_factory\" found - using default value");
         }
         if (TeamsConstants.USE_LOCAL_ELDANEX_INTERFACES) {
            jmsConnectionFactory = "java:/ConnectionFactory";
         } else {
            jmsConnectionFactory = "ConnectionFactory";
         }
      }
      if (log.isInfoEnabled()) {
         log.info("Using JMS connection factory " + jmsConnectionFactory);
      }
      // Both names are static finals fixed at class load. Changing the system properties
      // afterwards has no effect.
      CONNECTION_FACTORY_JNDI_NAME = jmsConnectionFactory;
      String xaConnectionFactory = System.getProperty("eldanex.xa_jms_connection_factory");
      if (xaConnectionFactory == null) {
         if (log.isDebugEnabled()) {
            log.debug("No system property \"eldanex.xa_jms_connection_factory\" found - using default value");
         }
         if (TeamsConstants.USE_LOCAL_ELDANEX_INTERFACES) {
            xaConnectionFactory = "java:/comp/env/jms/eldanex/XAConnectionFactory";
         } else {
            // Without local interfaces, the XA default is the same name as the non-XA default, so
            // both resolve to one factory unless the properties say otherwise.
            xaConnectionFactory = "ConnectionFactory";
         }
      }
      if (log.isInfoEnabled()) {
         log.info("Using XA JMS connection factory " + xaConnectionFactory);
      }
      XA_CONNECTION_FACTORY_JNDI_NAME = xaConnectionFactory;
   }
    
    /**
     * Create and send one or more JMS messages. The <code>nameValueMaps</code> 
     * collection refers to a collection of message maps.  Each of these maps
     * correspondings to one message that will be sent.
     * Note that the JMS type will be set for each of these.
     * @param connFactoryJndiName the connection factory jndi name to use
     * @param destinationName the destination jndi name to use
     * @param jmsMessageType the jms message type to use
     * @param nameValueMaps one or more maps of name-value pairs
     * @param persistMessages should the messages be persisted or not
     * @param transacted whether the session should be transacted
     * @return returns all messages sent
     * @throws BaseTeamsException on error
     */
    public static Collection<MapMessage> sendMessages(String connFactoryJndiName, String destinationName, 
    	String jmsMessageType, Collection<Map<String, Object>> nameValueMaps,
    	boolean persistMessages, boolean transacted) throws BaseTeamsException {
       log.trace(">>sendMessages()");
       // Return all the messages sent
       Collection<MapMessage> messagesSent = new ArrayList<MapMessage>();
       boolean debug = log.isDebugEnabled();
	   javax.jms.Connection connection = null;
	   javax.jms.Session session = null;
       MessageProducer messageProducer = null;
       try {
          InitialContext initialContext = EjbJndiUtil.getInitialContext();
          // Create the JMS connection to use
          if (debug) {
             log.debug("Getting connection factory " + connFactoryJndiName);
          }
          ConnectionFactory connectionFactory = 
             (ConnectionFactory)initialContext.lookup(connFactoryJndiName);
          log.debug("Creating connection...");
          // The connection is never started. Starting matters only for receiving, so sending works
          // without it.
          connection = connectionFactory.createConnection();
          
          // Create the session
          log.debug("Creating session...");
          // When transacted is true, JMS ignores the acknowledge mode, and the session is
          // committed after the sends.
          session = connection.createSession(transacted, javax.jms.Session.AUTO_ACKNOWLEDGE);
          
          // Get the destination
          if (debug) {
             log.debug("Looking up destination " + destinationName);
          }
          // A failed or mistyped lookup here still reaches the finally block, which closes the
          // session and connection already opened.
          Destination dest = (Destination)initialContext.lookup(destinationName);

          // Setup message properties
          int deliveryMode = persistMessages ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT;
             
          // Create the message producer
          log.debug("Creating message producer...");
          messageProducer = session.createProducer(dest);
          // The same delivery mode is also passed to each send call, and the per-send value is the
          // one used.
          messageProducer.setDeliveryMode(deliveryMode);
          
          if (debug) {
        	  log.debug("Using persistent messages? " + persistMessages);
          }

          if (debug) {
             log.debug("Sending JMS messages of type " + jmsMessageType + "...");
          }
          int i = 0;
          // Each map becomes exactly one message. An empty collection sends nothing but still
          // opens and closes a connection.
          for (Map<String, Object> nvMap : nameValueMaps) {
             if (debug) {
                log.debug("Processing message " + (i++));
             }
             MapMessage msg = createMapMessage(jmsMessageType, debug, session, nvMap);
             
             // Send the message
    		 messagesSent.add(msg);
             // The message is added to the result before sending. If a send fails, the method
             // throws, and the partial list is never returned.
             messageProducer.send(msg, deliveryMode, Message.DEFAULT_PRIORITY, 
                   Message.DEFAULT_TIME_TO_LIVE);
          }
          if (transacted) {
             session.commit();
          }

          if (debug) {
             log.debug("JMS messages sent successfully");
          }
       } catch (Exception e) {
          // Every exception is wrapped, including naming and cast failures from the lookups and
          // bad value types from createMapMessage.
          throw new BaseTeamsException("message.error.message.send-messages-failed",
                "Unable to send messages to " + destinationName + ": " + e, e);
       } finally {
          // Resources are closed in reverse order of creation. Each close swallows its own
          // failure, so the later closes always run.
          closeProducerQuietly(messageProducer);
          closeSessionQuietly(session);
          closeConnectionQuietly(connection);
       }
       log.trace("<<sendMessages()");
       
       return messagesSent;
    }

    /**
     * Create and send one or more JMS messages. The &lt;nameValueMaps&gt; 
     * collection refers to a collection of message maps.  Each of these maps
     * correspondings to one message that will be sent. Note that the JMS 
     * type will be set for each of these, and the session will be non-transacted.
     * If you want to control the transactions, call the version that takes a
     * "transacted" parameter.
     * @param connFactoryJndiName the connection factory jndi name to use
     * @param destinationName the destination jndi name to use
     * @param jmsMessageType the jms message type to use
     * @param nameValueMaps one or more maps of name-value pairs
     * @param persistMessages should the messages be persisted or not
     * @return returns all messages sent
     * @throws BaseTeamsException on error
     */
    public static Collection<MapMessage> sendMessages(String connFactoryJndiName, String destinationName, 
    	String jmsMessageType, Collection<Map<String, Object>> nameValueMaps,
    	boolean persistMessages) throws BaseTeamsException {
    	// This overload always uses a non-transacted session.
    	return sendMessages(connFactoryJndiName, destinationName, jmsMessageType,   
    			nameValueMaps, persistMessages, false);
    }

	/**
	 * The map is copied entry by entry. JMS accepts only primitive wrappers, String and byte[] for
	 * setObject, and other types raise a JMSException.
	 */
	private static MapMessage createMapMessage(String jmsMessageType, boolean debug, Session session,
			Map<String, Object> nvMap) throws JMSException {
		MapMessage msg = session.createMapMessage();
		// Existing entries are not checked. Keys are copied in the map's iteration order.
		for (String name : nvMap.keySet()) {
		   Object value = nvMap.get(name);
		   msg.setObject(name, nvMap.get(name));
		   if (debug) {
		      // The message digest is a credential and is not written to the log
		      Object loggedValue = MessageConstants.SECURITY_PARAMETER__MESSAGE_DIGEST.equals(name)
		            ? "****" : nvMap.get(name);
		      log.debug("Added to map:name=" + name + ";value=" + loggedValue);
		   }
		}
		// Type the message based on the provided name
		msg.setJMSType(jmsMessageType);
		return msg;
	}
    
    /**
     * Send a single JMS message.
     * @param connFactoryJndiName the connection factory jndi name to use
     * @param destinationName the destination jndi name to use
     * @param message the message to send
     * @param transacted whether the session should be transacted
     * @param persistMessages
     * @throws BaseTeamsException on error
     */
    public static void sendMessage(String connFactoryJndiName, String destinationName, 
       Message message, boolean transacted, 
       boolean persistMessages) throws BaseTeamsException {
       log.trace(">>sendMessage()");
       boolean debug = log.isDebugEnabled();
	   javax.jms.Connection connection = null;
	   javax.jms.Session session = null;
       MessageProducer messageProducer = null;
       try {
          InitialContext initialContext = EjbJndiUtil.getInitialContext();
          // Create the JMS connection to use
          if (debug) {
             log.debug("Getting connection factory " + connFactoryJndiName);
          }
          ConnectionFactory connectionFactory = 
             (ConnectionFactory)initialContext.lookup(connFactoryJndiName);
          log.debug("Creating connection...");
          connection = connectionFactory.createConnection();
          
          // Create the session
          log.debug("Creating session...");
          session = connection.createSession(transacted, javax.jms.Session.AUTO_ACKNOWLEDGE);
          
          // Get the destination
          if (debug) {
             log.debug("Looking up destination " + destinationName);
          }
          Destination dest = (Destination)initialContext.lookup(destinationName);

          // Setup message properties
          int deliveryMode = persistMessages ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT;
             
          // Create the message producer
          log.debug("Creating message producer...");
          messageProducer = session.createProducer(dest);
          messageProducer.setDeliveryMode(deliveryMode);
          
          if (debug) {
        	  log.debug("Using persistent messages? " + persistMessages);
          }

          if (debug) {
        	 log.debug("Sending message " + message);
          }

          // Send the message
          messageProducer.send(message, deliveryMode, Message.DEFAULT_PRIORITY,
             Message.DEFAULT_TIME_TO_LIVE);
          if (transacted) {
             session.commit();
          }
          if (debug) {
        	 log.debug("JMS message sent successfully");
          }
       } catch (Exception e) {
          throw new BaseTeamsException("message.error.message.send-messages-failed",
                "Unable to send message to " + destinationName + ": " + e, e);
       } finally {
          closeProducerQuietly(messageProducer);
          closeSessionQuietly(session);
          closeConnectionQuietly(connection);
       }
       log.trace("<<sendMessage()");
    }

	/**
	 * Close a connection quietly (supresses exceptions).
	 * @param connection
	 */
	public static void closeConnectionQuietly(javax.jms.Connection connection) {
		// A null connection is accepted so that finally blocks can pass resources that were never
		// created.
		if (connection != null) {
	    	  try {
	    		 connection.close();
	             log.debug("JMS connection closed");
	    	  } catch (Exception e) {
	    		 log.warn("Unable to close JMS connection: " + e, e);
	    	  }
	    }
	}
	
	/**
	 * Close a session quietly (supresses exceptions).
	 * @param session
	 */
	public static void closeSessionQuietly(javax.jms.Session session) {
		if (session != null) {
	    	  try {
	    		 session.close();
	             log.debug("JMS session closed");
	    	  } catch (Exception e) {
	    		 log.warn("Unable to close JMS session: " + e, e);
	    	  }
	    }
	}


	/**
	 * Close a producer quietly (supresses exceptions).
	 * @param messageProducer
	 */
	public static void closeProducerQuietly(MessageProducer messageProducer) {
		if (messageProducer != null) {
			try {
	    		 messageProducer.close();
	             log.debug("JMS message producer closed");
	    	  } catch (Exception e) {
	    		 log.warn("Unable to close JMS message producer: " + e, e);
	    	  }
	    }
	}	
	
	/**
	 * Build a collection with only one message map.
	 * @param messageMap
	 * @return list of message maps containing the one provided map
	 */
	public static Collection<Map<String, Object>> buildMessageListForOneMessageMap(
			Map<String, Object> messageMap) {
		// The returned list is mutable and holds the given map itself, not a copy.
		ArrayList<Map<String, Object>> msgList = 
			new ArrayList<Map<String,Object>>(1);
		msgList.add(messageMap);
		return msgList;
	}

	/**
	 * Add security session info into a message map. 
	 * The following keys are added:
	 * <ul>
	 * <li>{@link MessageConstants#SECURITY_PARAMETER__LOGIN_NAME}</li>
	 * <li>{@link MessageConstants#SECURITY_PARAMETER__MESSAGE_DIGEST}</li>
	 * <li>{@link MessageConstants#SECURITY_PARAMETER__CLIENT_HOST}</li>
	 * </ul>
	 * @param messageMap
	 * @param session
	 */
	public static void addSecuritySessionInfoToMessageMap(
			Map<String, Object> messageMap, SecuritySession session) {
		// The session must not be null. Existing values under these keys are overwritten. The
		// digest value is masked in debug logging by createMapMessage.
		messageMap.put(MessageConstants.SECURITY_PARAMETER__LOGIN_NAME, session.getLoginName());
		messageMap.put(MessageConstants.SECURITY_PARAMETER__MESSAGE_DIGEST,
				session.getMessageDigest());
		// The host value is whatever HostnameUtils.getHostname() returns in the sending JVM, not
		// anything taken from the session.
		messageMap.put(MessageConstants.SECURITY_PARAMETER__CLIENT_HOST, HostnameUtils.getHostname());
	}
}

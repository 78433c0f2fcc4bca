package com.eldanex.common.cache;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.util.JmsMessageConsumer;

import java.util.Set;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.mx.util.MBeanServerLocator;

/**
 * A JMS listener for cache clear commands
 *
 */
public class CacheManagerBroadcastListener implements MessageListener 
{
    private static final Log log = LogFactory.getLog(CacheManagerBroadcastListener.class);

    /**
     * Connection to a JMS topic
     */
    private JmsMessageConsumer _messageConsumer;
    
    /**
     * Create a new message listener and connect it to the specified topic
     * @param topicName Name of the topic to listen to
     * @throws BaseTeamsException If there is an error creating the connection
     */
    public void connect(String topicName) throws BaseTeamsException
    {
        _messageConsumer = new JmsMessageConsumer(this, topicName);
        _messageConsumer.startConsuming();
    }
    
    /**
     * Unregister from the topic and release connections
     */
    public void disconnect()
    {
        // Does nothing if connect was never called.
        if (_messageConsumer != null)
            _messageConsumer.close();
    }
    
    /**
     * Called when there is a message to process
     * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
     */
    public void onMessage(Message msg)
    {
        try
        {
            if (log.isDebugEnabled()) 
            {
                log.debug("Recieved message " + msg.getJMSType());
            }
            
            // A message that is not a MapMessage fails here and is only logged as a warning by the
            // ClassCastException handler below.
            MapMessage mapMsg = (MapMessage)msg;         
           
            // The JMS type must match these strings exactly, including case. A message of any
            // other type is ignored without logging beyond the debug line.
            if ("Clear cached object by key".equals(mapMsg.getJMSType()))
            {
                CacheManager.getInstance().removeCachedObject(
                    mapMsg.getString("Cached object category"),
                    mapMsg.getString("Cached object key"));
            } 
            else if ("Clear cached object by category".equals(mapMsg.getJMSType()))
            {
                String categoryName = mapMsg.getString("Cached object category");
                
                // A category message without a category name is dropped.
                if(categoryName != null)
                {
                	// The client.templates category is cleared in the UX cache only
                	if("client.templates".equalsIgnoreCase(categoryName))
                		clearUXCachedCategory(categoryName);
                	else
                		CacheManager.getInstance().removeCachedCategory(categoryName);
                }
            }
            else if ("Clear cached object by entry id".equals(mapMsg.getJMSType()))
            {
                CacheManager.getInstance().removeCachedEntry(
                    mapMsg.getString("Cached object category"),
                    mapMsg.getString("Cached object key"), mapMsg.getString("Cached object entry"));
            }
        }
        catch (JMSException e)
        {
            log.error("JMS Exception: " + e, e);
        }
        catch (ClassCastException e)
        {
            // This should not happen unless a message that is not a map message is recieved
            log.warn("Message is not a MapMessage.  Cannot process: " + e, e);
        }
    }

	/**
	 * Clears the named ehcache category through the first matching JMX cache MBean.
	 */
	private void clearUXCachedCategory(String categoryName)
	{
		MBeanServer mbeanServer = MBeanServerLocator.locateJBoss();

		try
		{
			// The category name goes into the pattern unquoted, and the trailing ,* matches any
			// further key properties. A name containing a comma, equals sign or colon changes the
			// pattern or raises MalformedObjectNameException.
			ObjectName objectName = new ObjectName("net.sf.ehcache:name=" + categoryName + ",type=Cache,*");
				
			Set<ObjectName> objectNameSet = mbeanServer.queryNames(objectName, null);
		
			if (objectNameSet != null && objectNameSet.size() > 0) 
			{
				// Only the first matching MBean is cleared, and with several matches the set's
				// iteration order decides which one.
				ObjectName[] objectNameArray = objectNameSet.toArray(new ObjectName[0]);
				log.info("Clearing " + categoryName + " cache in ux api");
				mbeanServer.invoke(objectNameArray[0], "removeAll" , new Object[0] , new String[0]);
			}	
		} 
		catch (ArrayIndexOutOfBoundsException e)
		{
			log.info("Could not clear " + categoryName + " cache", e);
		}
		catch (MalformedObjectNameException malformedNameException)
		{
			log.error("Could not clear " + categoryName + " cache", malformedNameException);
		} 
		catch (InstanceNotFoundException e)
		{
			log.error("Could not clear " + categoryName + " cache", e);
		} 
		catch (ReflectionException e)
		{
			log.error("Could not clear " + categoryName + " cache", e);
		}
		catch (MBeanException e)
		{
			log.error("Could not clear " + categoryName + " cache", e);
		}
	}
}

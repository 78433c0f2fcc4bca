package com.eldanex.event.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.util.JmsMessageConsumer;
import com.eldanex.common.utils.LogUtils;
import com.eldanex.event.Event;
import com.eldanex.event.EventListener;
import com.eldanex.event.utils.EventUtils;

import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class responsible for adding and removing {@link EventListener event listeners}, which
 * receive the events published on the event JMS topic.
 */
class EventListenerManager
{
    /** 
     * We'll use this inner class to wrap listeners.  Otherwise, the observer-pattern
     * implementation used for the listeners would pollute the API.
     */
    private static class EventListenerWrapper implements MessageListener
    {
        private static final Log log = LogFactory.getLog( EventListenerWrapper.class );
        
        private EventListener listener;
        private JmsMessageConsumer messageConsumer;
        private boolean connected = false; 

        public EventListenerWrapper( EventListener listener )
        {
            this.listener = listener;
            this.messageConsumer = new JmsMessageConsumer( this, "jms/eldanex/events-api" );
        }
        
        public EventListenerWrapper( EventListener listener, String clientId )
        {
            this.listener = listener;
            this.messageConsumer = new JmsMessageConsumer( this, "jms/eldanex/events-api", clientId );
        }

        public EventListenerWrapper( EventListener listener, String clientId, String subScriptionName )
        {
            this.listener = listener;
            this.messageConsumer = new JmsMessageConsumer( this, "jms/eldanex/events-api", 
                                                           clientId, subScriptionName );
        }

        /* (non-Javadoc)
         * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
         */
        public void onMessage( Message msg )
        {
            log.trace( ">>onMessage()" );
            
            if ( !(msg instanceof MapMessage) )
            {
                log.error( "Received unexpected JMS message: " + msg + " - was expecting a MapMessage" );
                throw new UnsupportedOperationException( "Received unexpected JMS message: " + msg + " - was " +
                                "expecting a MapMessage" );
            }
            
            try
            {
                Event event = EventUtils.buildEvent( (MapMessage) msg );
                if ( log.isDebugEnabled() ) { log.debug( "Received event " + event ); }
     
                this.listener.onEvent( event );
            }
            catch ( JMSException e )
            {
                log.error( "JMS Exception: " + e, e );
                
                throw new IllegalStateException( e.getMessage(), e );
            }
            catch ( BaseTeamsException bte )
            {
                LogUtils.logException( bte, "Unable to build event", true );
                
                throw new IllegalStateException( bte.getDebugMessage(), bte );
            }
            catch (Throwable t )
            {
                log.error(t);
                
                throw new RuntimeException(t);
            }
            
            log.trace( "<<onMessage()" );
        }

        public void connectToTopic() throws BaseTeamsException
        {
            log.trace( ">>connectToTopic()" );
            
            if ( log.isInfoEnabled() )
            {
                log.info( "Connecting to event JMS topic jms/eldanex/events-api..." );
            }
            
            if ( this.connected )
            {
                log.debug( "Already connected" );
                return;
            }
            else
            {
                // set up the message consumer to listen to the event topic
                this.messageConsumer.startConsuming();
                this.connected = true;
            }
            
            log.trace( "<<connectToTopic()" );
        }

        public void disconnectFromTopic()
        {
            log.trace( ">>disconnectFromTopic()" );

            this.messageConsumer.close();
            this.connected = false;
            
            log.info( "Disconnected from event JMS topic" );

            log.trace( "<<disconnectFromTopic()" );
        }
    }

    private static final Log log = LogFactory.getLog( EventListenerManager.class );

    private static Map<EventListener,EventListenerWrapper> listenerMap = new HashMap<EventListener,EventListenerWrapper>();
    private static Map<String,EventListener> listenerIdMap = new HashMap<String,EventListener>();
    private static Map<String,EventListenerWrapper> listenerWrMap = new HashMap<String,EventListenerWrapper>();
    
    private EventListenerManager() {}
    
    /**
     * Adds the given <code>EventListener</code> object to the system.  From this
     * point on, that class will receive callbacks from the system when an 
     * event occurs.  If the <i>listener</i> object is <i>null</i>, then it is
     * ignored.
     * 
     * @param listener the listener to add
     */
    public static synchronized void addListener( EventListener listener ) throws BaseTeamsException
    {
        // check for null
        if ( listener != null )
        {
            if ( listenerMap.containsKey( listener ) )
            {
                log.debug( "Listener already added" );
                return;
            }
            EventListenerWrapper wrapper = new EventListenerWrapper( listener );
            wrapper.connectToTopic();
            
            listenerMap.put( listener, wrapper );
            
            log.debug( "Added listener of type " + listener.getClass().getName() );
        }
        else
        {
            // dont' do anything; just log
            log.warn( "Null listener ignored for add" );
        }
    }
    
    /**
     * Remove the specified listener so no further notifications will be
     * triggered.
     * 
     * @param listener the listener to use
     */
    public static synchronized void removeListener( EventListener listener )
    {
        log.trace( ">>removeListener()" );

        // check for null
        if ( listener != null )
        {
            EventListenerWrapper wrapper = listenerMap.get( listener );
            if ( wrapper != null )
            {
                wrapper.disconnectFromTopic();

                String id = null;
                for ( Map.Entry<String,EventListenerWrapper> entry : listenerWrMap.entrySet() )
                {
                    if ( entry.getValue() == wrapper )
                    {
                        id = entry.getKey();
                    }
                }
                if ( id != null )
                {
                    listenerIdMap.remove( id );
                    listenerWrMap.remove( id );
                }
            }
            
            // remove the class from the list; otherwise, we'd have a memory leak
            listenerMap.remove( listener );
        }
        
        log.trace( "<<removeListener()" );
    }
    
    /**
     * Adds the given <code>EventListener</code> object to the system.  From this
     * point on, that class will receive callbacks from the system when an 
     * event occurs.  If the <i>listener</i> object is <i>null</i>, then it is
     * ignored.
     * 
     * @param listener the listener to add
     */
    public static void addListener( String clientId, EventListener listener ) throws BaseTeamsException
    {
        // check for null
        if ( listener != null )
        {
            EventListenerWrapper wrapper = new EventListenerWrapper( listener );

            StringBuilder clientUniqId = new StringBuilder(clientId.trim()) ;
            clientUniqId.append("-").append(clientId.trim());

            addListener(clientUniqId.toString(), listener, wrapper);
        }
        else
        {
            // dont' do anything; just log
            log.warn( "Null listener ignored for add" );
        }
    }
    
    public static void addDurableListener( String clientId, EventListener listener ) throws BaseTeamsException
    {
        // check for null
        if ( listener != null )
        {
            EventListenerWrapper wrapper = new EventListenerWrapper( listener, clientId );
            
            StringBuilder clientUniqId = new StringBuilder(clientId.trim()) ;
            clientUniqId.append("-").append(clientId.trim());
            
            addListener(clientUniqId.toString(), listener, wrapper);
        }
        else
        {
            // dont' do anything; just log
            log.warn( "Null listener ignored for add" );
        }
    }

    public static void addDurableListener( String clientId, String subScriptionName, EventListener listener ) throws BaseTeamsException
    {
        // check for null
        if ( listener != null )
        {
            EventListenerWrapper wrapper = new EventListenerWrapper( listener, clientId, subScriptionName );

            StringBuilder clientUniqId = new StringBuilder(clientId.trim()) ;
            clientUniqId.append("-").append(subScriptionName.trim());
            
            addListener(clientUniqId.toString(), listener, wrapper);
        }
        else
        {
            // dont' do anything; just log
            log.warn( "Null listener ignored for add" );
        }
    }

    /**
     * Remove the listener registered under the given unique id so no further
     * notifications will be triggered.
     * 
     * @param clientUniqueId the unique id of the listener to remove
     */
    public static synchronized void removeListener( String clientUniqueId )
    {
        log.trace( ">>removeListener()" );

        if(clientUniqueId != null)
        {
            EventListener listener = listenerIdMap.get(clientUniqueId);
            
            if(listener != null)
            {
                EventListenerWrapper wrapper = listenerWrMap.get(clientUniqueId);
                wrapper.disconnectFromTopic();
                
                // remove the class from the list; otherwise, we'd have a memory leak
                listenerMap.remove( listener );
                listenerIdMap.remove(clientUniqueId);
                listenerWrMap.remove(clientUniqueId);
            }
        }
        
        log.trace( "<<removeListener()" );
    }
    
    private static synchronized void addListener(String clientUniqueId,   EventListener listener, 
                                                 EventListenerWrapper wrapper) throws BaseTeamsException
    {
        if(listenerWrMap.containsKey(clientUniqueId) == false && 
                listenerIdMap.containsKey(clientUniqueId) == false)
        {
            wrapper.connectToTopic();
            listenerMap.put( listener, wrapper );
            listenerWrMap.put( clientUniqueId, wrapper );
            listenerIdMap.put( clientUniqueId, listener );
            log.debug( "Added listener of type " + listener.getClass().getName() );
        }
        else
        {
            throw new IllegalArgumentException("Id is not unique");
        }
            
    }
}

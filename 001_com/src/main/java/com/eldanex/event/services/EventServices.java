package com.eldanex.event.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.event.EventConfiguration;
import com.eldanex.event.EventListener;
import com.eldanex.event.StatusEventResult;
import com.eldanex.event.interfaces.EventService;
import com.eldanex.event.interfaces.EventServiceLocal;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.user.UserIdentifier;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventServices extends BaseServices
{
    private static final Log log = LogFactory.getLog( EventServices.class );
    
    private static final EventServices _instance = new EventServices();
    
    private EventServices()
    {
        super( EventServiceLocal.class, EventService.class );
    }
    
    public static final EventServices getInstance()
    {
        return _instance;
    }

    @SuppressWarnings("unchecked")
    public Map<TeamsIdentifier, EventConfiguration> retrieveEventConfigurations(SecuritySession securitySession) throws BaseTeamsException
    {
        log.trace( ">>retrieveEventConfigurations()" );
        
        Object[] params = new Object[] {securitySession};

        Map<TeamsIdentifier, EventConfiguration> ret = (Map<TeamsIdentifier, EventConfiguration>)super.executeEjbMethod("retrieveEventConfigurations", 
                params);

        log.trace( "<<retrieveEventConfigurations()" );
        
        return ret;
    }
    
    public StatusEventResult retrieveStatusEventsByUser( UserIdentifier ui, int start, int numberOfEvents, SecuritySession session ) throws BaseTeamsException
    {
        log.trace( ">>retrieveStatusEventsByUser()" );
       
        Object[] params = new Object[] {ui, start, numberOfEvents, session };

        StatusEventResult ret = (StatusEventResult)super.executeEjbMethod("retrieveStatusEventsByUser", 
                params);

        log.trace( "<<retrieveStatusEventsByUser()" );

        return ret;
    }

    /**
     * Adds the given <code>EventListener</code> object to the system.  From this
     * point on, that class will receive callbacks from the system when an 
     * event occurs.  If the <i>listener</i> object is <i>null</i>, then it is
     * ignored.
     * 
     * @param listener the listener to add
     */
    public void addEventListener(EventListener listener, SecuritySession session) throws BaseTeamsException 
    {
        AuthenticationServices.getInstance().authenticateUserSession(session);
        
        EventListenerManager.addListener(listener);
    }
    
    /**
     * Adds the given <code>EventListener</code> object to the system.  From this
     * point on, that class will receive callbacks from the system when an 
     * event occurs.  If the <i>listener</i> object is <i>null</i>, then it is
     * ignored.
     * 
     * @param listener the listener to add
     */
    public void addEventListener(String clientId, EventListener listener, SecuritySession session) throws BaseTeamsException 
    {
        if(clientId == null)
            throw new BaseTeamsException("message.error.event.invalid-client-id", "Invalid client identifier.");
            
        AuthenticationServices.getInstance().authenticateUserSession(session);
        
        EventListenerManager.addListener(clientId, listener);
    }
    
    public void addDurableEventListener(String clientId, EventListener listener, SecuritySession session) throws BaseTeamsException 
    {
        if(clientId == null)
            throw new BaseTeamsException("message.error.event.invalid-client-id", "Invalid client identifier.");
            
        AuthenticationServices.getInstance().authenticateUserSession(session);
        
        EventListenerManager.addDurableListener(clientId, listener);
    }

    
    public void addDurableEventListener(String clientId, String subscriptionName, EventListener listener, SecuritySession session) throws BaseTeamsException 
    {
        if(clientId == null)
            throw new BaseTeamsException("message.error.event.invalid-client-id", "Invalid client identifier.");

        if(subscriptionName == null)
            throw new BaseTeamsException("message.error.event.invalid-subscription-name", "Invalid Subscription name.");

        AuthenticationServices.getInstance().authenticateUserSession(session);
        
        EventListenerManager.addDurableListener(clientId, subscriptionName, listener);
    }

    /**
     * Remove the specified listener so no further notifications will be
     * triggered.
     * 
     * @param listener the listener to use
     */
    public void removeEventListener (EventListener listener) throws BaseTeamsException
    {
        EventListenerManager.removeListener(listener);
    }
    
    /**
     * Remove the listener registered for the given client id so no further
     * notifications will be triggered.
     * 
     * @param clientId the client id the listener was added with
     */
    public void removeEventListener(String clientId, SecuritySession session) throws BaseTeamsException
    {
        if(clientId == null)
            throw new BaseTeamsException("message.error.event.invalid-client-id", "Invalid client identifier.");
            
        AuthenticationServices.getInstance().authenticateUserSession(session);
        
        StringBuilder clientUniqId = new StringBuilder(clientId.trim()) ;
        clientUniqId.append("-").append(clientId.trim());

        EventListenerManager.removeListener(clientUniqId.toString());
    }
    
    public void removeEventListener(String clientId, String subscriptionName, SecuritySession session) throws BaseTeamsException
    {
        if(clientId == null)
            throw new BaseTeamsException("message.error.event.invalid-client-id", "Invalid client identifier.");

        if(subscriptionName == null)
            throw new BaseTeamsException("message.error.event.invalid-subscription-name", "Invalid Subscription name.");

        AuthenticationServices.getInstance().authenticateUserSession(session);
        
        StringBuilder clientUniqId = new StringBuilder(clientId.trim()) ;
        clientUniqId.append("-").append(subscriptionName.trim());

        EventListenerManager.removeListener(clientUniqId.toString());
    }
}

/*
 * Declares the same two signatures as EventService; EventServices passes both interfaces to its
 * base class.
 */
package com.eldanex.event.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.event.StatusEventResult;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

import java.util.Map;

public abstract interface EventServiceLocal extends TeamsSessionBeanLocal
{
    Map retrieveEventConfigurations( SecuritySession securitySession ) throws BaseTeamsException;

    /**
     * EventServices packs arguments in this order: user, start, count, session.
     */
    StatusEventResult retrieveStatusEventsByUser( UserIdentifier ui, int start, int numberOfEvents, SecuritySession session ) throws BaseTeamsException;

}

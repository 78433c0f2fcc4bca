package com.eldanex.event;

import java.io.Serializable;

/**
 * The status events of a user, as the event bean answers EventServices.retrieveStatusEventsByUser.
 */
public class StatusEventResult implements Serializable
{
}

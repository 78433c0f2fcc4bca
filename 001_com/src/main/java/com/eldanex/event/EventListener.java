package com.eldanex.event;

/**
 * Receives the events published on the event topic (see EventServices.addEventListener).
 */
public interface EventListener
{
    void onEvent(Event event);
}

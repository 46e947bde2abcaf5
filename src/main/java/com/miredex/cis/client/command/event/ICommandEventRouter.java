package com.miredex.cis.client.command.event;

/**
 * Routes command application events to the subscribed listeners.
 */
public interface ICommandEventRouter
{
    /**
     * Forwards an event to every listener subscribed to its type.
     *
     * @param applicationEvent the event
     */
    public void publishEvent(ICommandApplicationEvent applicationEvent);
}

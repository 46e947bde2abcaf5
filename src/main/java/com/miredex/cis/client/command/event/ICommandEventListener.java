package com.miredex.cis.client.command.event;

/**
 * Receives the command application events of the types it declares.
 */
public interface ICommandEventListener
{
    /**
     * Returns the event types this listener receives; subtypes of them match too.
     *
     * @return event classes
     */
    public Class[] getEventTypes();

    /**
     * Called for each published event that matches one of the event types.
     *
     * @param applicationEvent the event
     */
    public void onEvent(ICommandApplicationEvent applicationEvent);
}

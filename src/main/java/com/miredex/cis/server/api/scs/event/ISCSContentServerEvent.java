package com.miredex.cis.server.api.scs.event;

import com.miredex.cis.server.command.ICommandServerEvent;

/**
 * Base for events raised by commands run against a named content server adapter.
 */
public interface ISCSContentServerEvent extends ICommandServerEvent 
{
    /**
     * @return the adapter the the command was executed on
     */
    public String getAdapter();
}

package com.miredex.cis.server.api.scs.event;

import com.miredex.cis.client.api.scs.ISCSChangedMonitor;

/**
 * An event raised when a changed monitor detects a change in its subject.
 */
public interface ISCSSubjectChangedEvent extends ISCSContentServerEvent
{
    /**
     * Get the changed monitor that initiated the event.
     * 
     * @return the changed monitor
     */
    public ISCSChangedMonitor getChangedMonitor();
}

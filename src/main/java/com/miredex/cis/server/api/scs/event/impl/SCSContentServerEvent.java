/*
 * Base event for content server notifications, keeping the source through EventObject and adding
 * the adapter name; the cache and document events extend it.
 */
package com.miredex.cis.server.api.scs.event.impl;

import com.miredex.cis.server.api.scs.event.ISCSContentServerEvent;

import java.util.EventObject;

public class SCSContentServerEvent extends EventObject implements ISCSContentServerEvent
{
    protected String m_adapter = null;

    public SCSContentServerEvent( Object source, String adapter )
    {
        super( source );
        m_adapter = adapter;
    }

    /**
     * @see com.miredex.cis.server.api.scs.event.ISCSContentServerEvent#getAdapter()
     */
    public String getAdapter()
    {
        return m_adapter;
    }
}

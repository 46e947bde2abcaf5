/*
 * Document event that stores its ISCSDocumentEventData as the EventObject source, so getEventData
 * simply casts the source back, while the superclass keeps the adapter name.
 */
package com.miredex.cis.server.api.scs.event.impl;

import com.miredex.cis.client.api.scs.administrative.query.ISCSDocumentEventData;
import com.miredex.cis.server.api.scs.event.ISCSDocumentEvent;

public class SCSDocumentEvent extends SCSContentServerEvent
        implements ISCSDocumentEvent
{
    public SCSDocumentEvent( ISCSDocumentEventData eventData, String adapter )
    {
        super(eventData, adapter);
    }

    /**
     * @see com.miredex.cis.server.api.scs.event.ISCSDocumentEvent#getEventData()
     */
    public ISCSDocumentEventData getEventData()
    {
        return (ISCSDocumentEventData)getSource();
    }
}

/*
 * Content server event whose payload is document event data, read through getEventData.
 */
package com.miredex.cis.server.api.scs.event;

import com.miredex.cis.client.api.scs.administrative.query.ISCSDocumentEventData;

public interface ISCSDocumentEvent extends ISCSContentServerEvent
{
    /**
     * @return the event data
     */
    public ISCSDocumentEventData getEventData();
}

/*
 * Event recording one lookup in the service cache. The request is kept as the event source, along
 * with the adapter name, the value found and whether the lookup hit.
 */
package com.miredex.cis.server.api.scs.event.cache.impl;

import com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheAccessEvent;
import com.miredex.cis.server.api.scs.event.impl.SCSContentServerEvent;
import com.miredex.cis.server.api.scs.request.ISCSRequest;

public class SCSServiceCacheAccessEvent extends SCSContentServerEvent implements ISCSServiceCacheAccessEvent
{
    protected boolean m_hit = false;
    protected Object m_cachedValue = null;

    public SCSServiceCacheAccessEvent(String adapter, ISCSRequest request, Object cachedValue, boolean hit)
    {
        // The request is passed as the source, which is why getRequest can cast getSource back to
        // ISCSRequest.
        super(request, adapter);
        m_cachedValue = cachedValue;
        m_hit = hit;
    }

    /**
     * @see com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheAccessEvent#getRequest()
     */
    public ISCSRequest getRequest()
    {
        return (ISCSRequest)getSource();
    }
    
    /** 
     * @see com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheAccessEvent#isHit()
     */
    public boolean isHit()
    {
        return m_hit;
    }
    
    /**
     * @see com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheAccessEvent#getCachedValue()
     */
    public Object getCachedValue()
    {
        return m_cachedValue;
    }

    public String toString()
    {
        // Builds text such as ServiceCacheAccessEvent [service, user, isHit] - [S, U, true] from
        // the request's service and user; the request, its data binder and its context must all be
        // non-null.
        return new StringBuffer().append("ServiceCacheAccessEvent [service, user, isHit] - [")
                .append( getRequest().getDataBinder().getService() ).append( ", " )
                .append( getRequest().getSCSContext().getIdcUser() ).append( ", " )
                .append( isHit() ).append( "]" )
                .toString();
    }
}

package com.miredex.cis.server.api.scs.event.cache;

import com.miredex.cis.server.api.scs.event.ISCSContentServerEvent;
import com.miredex.cis.server.api.scs.request.ISCSRequest;

/**
 * Raised on each service cache lookup; getCachedValue gives the value found, and isHit tells
 * whether the lookup was a hit.
 */
public interface ISCSServiceCacheAccessEvent extends ISCSContentServerEvent
{
    /**
     * Get the original request
     * 
     * @return the original request
     */
    public ISCSRequest getRequest();
    
    /**
     * Get the cached value for the event
     * 
     * @return the cached value
     */
    public Object getCachedValue();
    
    /**
     * Was the request a hit on the cache
     * 
     * @return true if it was a hit, false otherwise
     */
    public boolean isHit();
}

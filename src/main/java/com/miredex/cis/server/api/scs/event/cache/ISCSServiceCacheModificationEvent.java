package com.miredex.cis.server.api.scs.event.cache;

import com.miredex.cis.server.api.scs.event.ISCSContentServerEvent;

public interface ISCSServiceCacheModificationEvent extends ISCSContentServerEvent
{
    /**
     * Values returned by getAction; they tell whether the object was added to the cache or removed
     * from it.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_REMOVE = 1;

    /**
     * Get the cache key of the object
     * 
     * @return the cache key of the object
     */
    public Object getCacheKey();
    
    /**
     * Get the cached object for the event
     * 
     * @return the cached object
     */
    public Object getCachedObject();

    /**
     * Get the modification action of the event
     *
     * @return the action of the modification
     */
    public int getAction();

}

/*
 * Event recording an object being added to or removed from the service cache. The cached object is
 * the event source, and the event also holds its cache key, the action code and the adapter name.
 */
package com.miredex.cis.server.api.scs.event.cache.impl;

import com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheModificationEvent;
import com.miredex.cis.server.api.scs.event.impl.SCSContentServerEvent;

public class SCSServiceCacheModificationEvent extends SCSContentServerEvent implements ISCSServiceCacheModificationEvent
{
    protected int m_action = ACTION_ADD;
    protected Object m_cacheKey = null;

    public SCSServiceCacheModificationEvent(String adapter, Object cachedObject, Object cacheKey, int action )
    {
        super(cachedObject, adapter);
        m_cacheKey = cacheKey;
        // The action is stored unchecked, so values other than ACTION_ADD and ACTION_REMOVE pass
        // through as given.
        m_action = action;
    }

    /**
     * @see com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheModificationEvent#getCacheKey()
     */
    public Object getCacheKey()
    {
        return m_cacheKey;
    }

    /**
     * @see com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheModificationEvent#getCachedObject()
     */
    public Object getCachedObject()
    {
        return getSource();
    }

    /**
     * @see com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheModificationEvent#getAction()
     */
    public int getAction()
    {
        return m_action;
    }
}

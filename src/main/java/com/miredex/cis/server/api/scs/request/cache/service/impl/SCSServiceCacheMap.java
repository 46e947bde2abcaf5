package com.miredex.cis.server.api.scs.request.cache.service.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCacheConfig;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCacheMap;

import org.apache.commons.collections.LRUMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * In-memory cache of SCS Adapter/Server API command results. The cache
 * configuration is used to support cache result filtering (i.e., max certain
 * size, and LRU-like caching. An instance of this class represents the
 * basis for a user-specific cache map where the user ID is the key for the map.
 *
 */
public class SCSServiceCacheMap implements ISCSServiceCacheMap
{
    protected Log             m_log        = LogFactory.getLog( getClass() );

    protected ISCSCacheConfig m_cacheConfig = null;
    protected LRUMap          m_lruMap      = null;

    public SCSServiceCacheMap( ISCSCacheConfig cacheConfig )
    {
        this.m_cacheConfig = cacheConfig;
        // Capacity is fixed at construction. Once it is exceeded, the least recently used request
        // key is evicted.
        this.m_lruMap      = new LRUMap( cacheConfig.getCacheCapacity() );
    }

    public ISCSCacheConfig getCacheConfig()
    {
        return this.m_cacheConfig;
    }

    public Object getResultForCommand( ISCSRequest request )
    {
        // Entries are keyed only by request.getCacheKey(), so requests with equal keys share one
        // entry, and a put replaces the earlier value.
        return this.m_lruMap.get( request.getCacheKey() );
    }

    public void addResultForCommand( ISCSRequest request, Object value )
    {
        this.m_lruMap.put( request.getCacheKey(), value );
    }

    public void clearCache()
    {
        this.m_lruMap.clear();
    }

    public void clearCache( int apiType )
    {
        // not implemented
    }

    public void clearCache( String command, int apiType )
    {
        // not implemented
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCacheMap#size()
     */
    public int size()
    {
        return this.m_lruMap.size();
    }
}

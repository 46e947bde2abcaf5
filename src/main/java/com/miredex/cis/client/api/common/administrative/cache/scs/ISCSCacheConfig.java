package com.miredex.cis.client.api.common.administrative.cache.scs;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The configuration of a Content Server command cache.
 */
public interface ISCSCacheConfig extends ISCSObject
{
    /**
     * Returns the capacity of the cache; 1000 if not set.
     *
     * @return int    the cache capacity
     */
    public int getCacheCapacity();

    /**
     * Sets the capacity of the cache.
     *
     * @param value the cache capacity
     */
    public void setCacheCapacity(int value);
}

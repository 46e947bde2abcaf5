package com.miredex.cis.client.api.common.administrative.cache.scs;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Information about the command cache of a Content Server adapter.
 */
public interface ISCSServiceCacheInfo extends ISCSObject
{
    /**
     * Returns the size of the global cache.
     *
     * @return int    the global cache size
     */
    public int getGlobalCacheSize();

    /**
     * Sets the size of the global cache.
     *
     * @param globalSize the global cache size
     */
    public void setGlobalCacheSize(int globalSize);

    /**
     * Returns the number of users with a cache.
     *
     * @return int    the user count
     */
    public int getUserCount();

    /**
     * Sets the number of users with a cache.
     *
     * @param count the user count
     */
    public void setUserCount(int count);

    /**
     * Returns the size of the user caches.
     *
     * @return int    the user cache size
     */
    public int getUserCacheSize();

    /**
     * Sets the size of the user caches.
     *
     * @param cacheSize the user cache size
     */
    public void setUserCacheSize(int cacheSize);
}

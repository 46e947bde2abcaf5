package com.miredex.cis.client.api.common.administrative.cache.scs;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Information about the file cache of a Content Server adapter.
 */
public interface ISCSFileCacheInfo extends ISCSObject
{
    /**
     * Returns the number of cached files; -1 if not set.
     *
     * @return int    the file count
     */
    public int getCount();

    /**
     * Sets the number of cached files.
     *
     * @param count the file count
     */
    public void setCount(int count);

    /**
     * Returns the location of the file cache.
     *
     * @return String    the cache location
     */
    public String getLocation();

    /**
     * Sets the location of the file cache.
     *
     * @param location the cache location
     */
    public void setLocation(String location);

    /**
     * Returns the size of the file cache; -1 if not set.
     *
     * @return long    the cache size
     */
    public long getSize();

    /**
     * Sets the size of the file cache.
     *
     * @param size the cache size
     */
    public void setSize(long size);
}

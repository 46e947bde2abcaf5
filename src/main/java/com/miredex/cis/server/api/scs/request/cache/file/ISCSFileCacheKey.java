package com.miredex.cis.server.api.scs.request.cache.file;

import java.io.Serializable;

/**
 * An instance of this class is used by the file cache implementation to
 * retrieve a stream of data for a cached request.
 */
public interface ISCSFileCacheKey extends Serializable
{
    /**
     * Returns the id for this cacheKey.
     *
     * @return The id of the database entry for this cache key.
     */
    public Serializable getId();
}

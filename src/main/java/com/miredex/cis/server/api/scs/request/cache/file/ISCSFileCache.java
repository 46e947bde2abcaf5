package com.miredex.cis.server.api.scs.request.cache.file;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCacheConfig;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.cache.ISCSCachePolicyRegistrar;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.QueryDate;
import com.miredex.cis.server.filetransfer.SCSContentTransferStream;
import com.miredex.cis.support.io.SCSContentFileStream;

import java.io.IOException;

/**
 * A file cache interface for caching request results as files on disk.
 */
public interface ISCSFileCache
{
    // Public Methods ********************************************************

    public void init();

    /**
     * The cache configuration for this file cache object.
     *
     * @return The SCS cache configuration.
     */
    public ISCSCacheConfig getCacheConfig();

    /**
     * Sets the cache configuration for this file cache object.
     *
     * @param cacheConfig The configuration to be associated with this file cache object.
     */
    public void setCacheConfig(ISCSCacheConfig cacheConfig);

    /**
     * Get a read-only stream of cached data for the given request, and cache key.
     *
     * @param scsRequest The SCS request to get its cached stream.
     * @param cacheKey The cache key that maps to the request's cached stream.
     * @return A read-only stream object of the cached data for the given request.
     * @throws IOException If there is an IO error during processing of the request.
     */
    public SCSContentTransferStream getCachedStream(ISCSRequest scsRequest,
                                                    ISCSFileCacheKey cacheKey) throws IOException;

    /**
     * Cache the given stream and associate with the given request.
     *
     * @param scsRequest The SCS request to cache the given stream for.
     * @param fileStream The stream to cache.
     * @return The cache key that is used to get the cached data for the given request.
     * @throws IOException If there is a file IO error.
     */
    public ISCSFileCacheKey cacheFileStream(ISCSRequest scsRequest,
                                            SCSContentFileStream fileStream) throws IOException;

    /**
     * Returns the cache policy registrar associated with the cache.
     *
     * @return The cache policy registrar of the cache.
     */
    public ISCSCachePolicyRegistrar getCachePolicyRegistrar();

    /**
     * Clears the cache of all items that it currently holds.
     */
    public void clearCache();

    /**
     * Returns the number of items that are currently cached.
     *
     * @return The number of cached items.
     */
    public int getCachedItems();

    /**
     * Clears the cached item identified by the
     * given cacheKey object.
     *
     * @param cacheKey The cache key that identifies the item to remove from the cache.
     * @throws IOException If there is an error during the process of clearing the cache.
     */
    public void clearCache(ISCSFileCacheKey cacheKey) throws IOException;

    /**
     * Returns the size of the data that is cached on disk.
     *
     * @return The number of bytes cached on disk.
     */
    public long getDiskSize();

    /**
     * Returns the root directory of the cache on the disk.
     *
     * @return The root directory of the cache.
     */
    public String getRootDirectory();

    /**
     * Sets the root directory of the cache on the disk.
     *
     * @param rootDir The root directory of the cache.
     */
    public void setRootDirectory(String rootDir);

    /**
     * Returns whether or not the cache is enabled.
     *
     * @return True if the cache is enabled; false otherwise.
     */
    public boolean isEnabled();

    /**
     * Sets whether or not the cache is enabled.
     *
     * @param enabled True if the cache is enabled; false otherwise.
     */
    public void setEnabled(boolean enabled);

    /**
     * Returns whether the query is cachable.
     *
     * @param queryRaw The raw query.
     * @return True if the query is cachable; false otherwise.
     */
    public boolean isCachable(String queryRaw);

    /**
     * Generates a cache key for the corresponding request.
     *
     * @param scsRequest The scsRequest that needs to generate a cache key for.
     * @return The cache key corresponding to the request to be used in caching.
     */
    public ISCSFileCacheKey getCacheKeyForRequest(ISCSRequest scsRequest);

    /**
     * Gets the query date for this file cache object.
     *
     * @return The query date of the cache.
     */
    public QueryDate getQueryDate();

    /**
     * Updates the query date of this file cache object.
     *
     * @param queryDate The query date object that is to be used.
     */
    public void updateQueryDate(QueryDate queryDate);
}

package com.miredex.cis.server.api.scs.request.cache.file;

import com.miredex.cis.server.api.scs.request.cache.file.impl.data.FileCacheEntry;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.FileInformation;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.QueryDate;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * Data access interface for managing the file cache entries and
 * maintaining their state.
 */
public interface ISCSFileCacheDAO 
{
    // Public Methods ********************************************************

    /**
     * Query the data base for the number of cache entries currently in the database.
     * 
     * @return The count of cache entries from the database.
     */
    public int queryCacheCount();

    /**
     * Load the cache entry from the database that matches the given key.
     * 
     * @param id The associated cache entry key.
     * @return The associated FileCacheEntry from the database.
     */
    public FileCacheEntry loadCacheEntry(Serializable id);

    /**
     * Retrieves all cached file entries based on a file cache object prototype.
     * 
     * @param prototypeEntry The file cache object prototype that will be used to retrieve all
     * matching value objects.
     * @param orQuery Whether or not to execute an OR query.
     * @return A collection of cache entries.
     */
    public List findCacheEntries(FileCacheEntry prototypeEntry, boolean orQuery);

    /**
     * Retrieves all cached file entries based on a set of pre-constructed
     * Properties.
     *
     * @param qProperties The query's properties criteria used for matching stored values.
     * @param orQuery Whether or not to execute an OR query.
     * @return A collection of cache entries.
     */
    public List findCacheEntries(Properties qProperties, boolean orQuery);

    /**
     * Saves the cache Entry to the database.
     *
     * @param cacheEntry the cache Entry to be saved
     */
    public Serializable saveCacheEntry(FileCacheEntry cacheEntry);

    /**
     * Delete the collection of cache entries from the database.
     *
     * @param cacheEntries The cacheEntries that are to be deleted.
     */
    public void deleteEntries(Collection cacheEntries);

    /**
     * Deletes all cached file entries based on a file cache object prototype.
     *
     * @param prototypeEntry The file cache object prototype that will be used to match
     * the value objects to delete.
     * @param orQuery Whether or not to execute an OR query.
     * @return The number of entries deleted.
     */
    public int deleteEntries(FileCacheEntry prototypeEntry, boolean orQuery);

    /**
     * Deletes cached file entries based on a set of pre-constructed Properties objects
     *
     * @param qProperties The query's properties criteria used for matching stored values.
     * @param orQuery Whether or not to execute an OR query.
     * @return The number of entries deleted.
     */
    public int deleteEntries(Properties qProperties, boolean orQuery);

    /**
     * Deletes the cache Entry from the database.
     *
     * @param cacheEntry the cache Entry to be deleted
     */
    public void deleteEntry(FileCacheEntry cacheEntry);

    /**
     * Removes all the entries from the database.
     *
     * @return The number of entries removed from the database.
     */
    public int deleteAllEntries();

    /**
     * Saves or updates the cache Entry to the database.
     *
     * @param cacheEntry the cache Entry to be updated.
     */
    public void updateEntry(FileCacheEntry cacheEntry);

    /**
     * Saves or updates the file information to the database.
     *
     * @param fileInformation the file information to be updated.
     */
    public void updateFileInformation(FileInformation fileInformation);

    /**
     * Gets the query date information from the database for this data access object.
     *
     * @return The query date information for this data access object.
     */
    public QueryDate getQueryDate();

    /**
     * Deletes the query date information for this data access object.
     *
     * @param queryDate The query date information to delete for this data access object.
     */
    public void deleteQueryDate(QueryDate queryDate);

    /**
     * Deletes all the query dates from the database.
     *
     * @return The number of entries removed.
     */
    public int deleteAllQueryDates();

    /**
     * Updates the query date information for this data access object.
     *
     * @param queryDate The query date information to update for this data access object.
     */
    public void updateQueryDate(QueryDate queryDate);

    /**
     * Saves the query date information for this data access object.
     *
     * @param queryDate The query date information to save for this data access object.
     */
    public Serializable saveQueryDate(QueryDate queryDate);
}

/*
 * Implements the file-cache data access contract without any storage: nothing passed in is kept,
 * lookups find nothing, counts and deletes report zero, and saves return no id. Only getQueryDate
 * yields an object.
 */
package com.miredex.cis.server.api.scs.request.cache.file.impl;

import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCacheDAO;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.FileCacheEntry;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.FileInformation;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.QueryDate;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * All methods in this DAO implementation are dummy
 * holders with no functionality.
 */
public class SCSDummyFileCacheDAO implements ISCSFileCacheDAO
{
    /**
     * Always 0, so the cache always looks empty to anything that asks this DAO.
     */
    public int queryCacheCount()
    {
        return 0;
    }

    /**
     * Returns null for every id, including ids returned by earlier saves.
     */
    public FileCacheEntry loadCacheEntry(Serializable key)
    {
        return null;
    }

    public List findCacheEntries(FileCacheEntry prototypeEntry, boolean orQuery)
    {
        // Collections.EMPTY_LIST is a shared immutable list, so a caller that adds to the result
        // gets an UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    public List findCacheEntries(Properties qProperties, boolean orQuery)
    {
        return Collections.EMPTY_LIST;
    }

    /**
     * Nothing is stored and no id is generated, so the returned key is null.
     */
    public Serializable saveCacheEntry(FileCacheEntry cacheEntry)
    {
        return null;
    }

    /**
     * Does nothing, like every other void method here.
     */
    public void deleteEntries(Collection cacheEntries)
    {
    }

    public int deleteEntries(FileCacheEntry prototypeEntry, boolean orQuery)
    {
        return 0;
    }

    public void deleteEntry(FileCacheEntry cacheEntry)
    {
    }

    public int deleteAllEntries()
    {
        return 0;
    }

    public int deleteEntries(Properties qProperties, boolean orQuery)
    {
        return 0;
    }

    public void updateEntry(FileCacheEntry cacheEntry)
    {
    }

    public void updateFileInformation(FileInformation fileInformation)
    {
    }

    public void deleteQueryDate(QueryDate queryDate)
    {
    }

    public int deleteAllQueryDates()
    {
        return 0;
    }

    public void updateQueryDate(QueryDate queryDate)
    {
    }

    public Serializable saveQueryDate(QueryDate queryDate)
    {
        return null;
    }

    public QueryDate getQueryDate()
    {
        // Builds a new QueryDate on each call, so changes made to one are not seen by the next
        // call.
        return new QueryDate();
    }
}

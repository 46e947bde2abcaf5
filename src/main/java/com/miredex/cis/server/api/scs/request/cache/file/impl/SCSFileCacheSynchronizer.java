package com.miredex.cis.server.api.scs.request.cache.file.impl;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class manages a map of write locks for the file cache, along with
 * a global lock that blocks all writes while the cache is being updated.
 */
public class SCSFileCacheSynchronizer
{
    // Constants *************************************************************

    // our global file cache writelock key.
    public static final String FILE_CACHE_LOCK_KEY = "FILE_CACHE_LOCK";

    // Variables *************************************************************

    protected Log m_log = LogFactory.getLog(getClass());
    /**
     * One monitor guards every lock entry and the global update flag; all waits and notifies use
     * this map.
     */
    protected final Map m_writeLocks = new HashMap();

    // Public Methods ********************************************************

    /**
     * Gets a write lock for the given set of keys.
     *
     * @param scsCacheKeys The cache keys of interest.
     * @return The write lock for the given cache keys.
     */
    public Object getWriteLock(Object scsCacheKeys)
    {
        WriteLock writeLock = null;
        // New writers block while the global lock is held; an interrupt is swallowed and the wait
        // continues.
        synchronized( m_writeLocks )
        {
            // wait while the global file cache lock is held.
            while (m_writeLocks.containsKey(FILE_CACHE_LOCK_KEY))
            {
                if ( m_log.isDebugEnabled() )
                {
                    m_log.debug("FileCache has global lock, waiting until lock released...");
                }

                try
                {
                    // wait for a given lock to be released.
                    m_writeLocks.wait();
                }
                catch (InterruptedException interruptedExp)
                {
                    // ignore.
                }
            }

            // get the write lock.
            writeLock = (WriteLock)m_writeLocks.get(scsCacheKeys);
            // Locks are reference counted: a new lock starts at 1, and each further request for
            // the same keys adds one.
            if (writeLock == null)
            {
                writeLock = new WriteLock();
            }
            else
            {
                // increment the write lock.
                writeLock.increment();
            }

            // store the write lock.
            m_writeLocks.put(scsCacheKeys, writeLock);
        }

        // return the current write lock.
        return writeLock;
    }

    /**
     * Releases the write lock for the given keys, removing it once it is no longer active.
     *
     * @param scsCacheKeys The object representing the scsCacheKeys.
     */
    public void removeWriteLock(Object scsCacheKeys)
    {
        synchronized (m_writeLocks)
        {
            // remove the write lock.
            WriteLock writeLock = (WriteLock)m_writeLocks.get(scsCacheKeys);
            // If no lock exists for the keys this does nothing, apart from the notify below.
            if (writeLock != null)
            {
                // decrement the write lock.
                writeLock.decrement();
                if (!writeLock.isActive())
                {
                    m_writeLocks.remove(scsCacheKeys);
                }
            }

            // Notifies even when a lock stays active, so that lockForUpdate can recheck whether
            // the map is empty.
            m_writeLocks.notifyAll();
        }
    }

    /**
     * Lock the file cache for a writing update to the file cache.
     */
    public void lockForUpdate()
    {
        synchronized (m_writeLocks)
        {
            // An update waits until no write lock is held at all, then marks the map so new
            // writers wait.
            while (!m_writeLocks.isEmpty())
            {
                try
                {
                    if ( m_log.isDebugEnabled() )
                    {
                        m_log.debug("Waiting for all writes to cache database to finish...");
                    }

                    // wait for the locks to become empty.
                    m_writeLocks.wait();
                }
                catch( InterruptedException interruptedExp )
                {
                    // ignore
                }
            }

            // place the global lock on the write locks.
            m_writeLocks.put(FILE_CACHE_LOCK_KEY, "true");
        }
    }

    /**
     * Unlocks the cache after an update operation.
     */
    public void unlockAfterUpdate()
    {
        synchronized (m_writeLocks)
        {
            // remove the global lock.
            m_writeLocks.remove(FILE_CACHE_LOCK_KEY);

            // wake all the pending lock requests.
            m_writeLocks.notifyAll();
        }
    }

    // Inner Classes *********************************************************

    protected static class WriteLock
    {
        protected boolean m_locked = false;
        /**
         * Starts at 1 because the lock is only created for its first holder.
         */
        protected int m_count = 1;

        /**
         * Exclusive lock separate from the count; it uses this object's own monitor, not the
         * map's.
         */
        public synchronized void aquireLock()
        {
            while (m_locked)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException exp)
                {
                    // ignore
                }
            }

            m_locked = true;
        }

        public synchronized void releaseLock()
        {
            m_locked = false;
            notifyAll();
        }

        public synchronized boolean isLocked()
        {
            return m_locked;
        }

        public int getCount()
        {
            return m_count;
        }

        public void setCount(int count)
        {
            m_count = count;
        }

        public void increment()
        {
            m_count++;
        }

        public void decrement()
        {
            // The count never goes below 0, so extra releases cannot make it negative.
            if (m_count > 0)
            {
                m_count--;
            }
        }

        public boolean isActive()
        {
            // lock is active.
            return m_count > 0;
        }

        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final WriteLock writeLock = (WriteLock) o;

            // Equality uses mutable state, so the hash of a lock changes while it is being used.
            if (m_count != writeLock.m_count) return false;
            if (m_locked != writeLock.m_locked) return false;

            return true;
        }

        public int hashCode()
        {
            int result;
            result = (m_locked ? 1 : 0);
            result = 29 * result + m_count;
            return result;
        }
    }
}

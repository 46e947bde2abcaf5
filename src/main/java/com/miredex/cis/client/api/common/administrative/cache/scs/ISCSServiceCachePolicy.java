package com.miredex.cis.client.api.common.administrative.cache.scs;

/**
 * The command caching policy of a Content Server service.
 */
public interface ISCSServiceCachePolicy extends ISCSCachePolicy
{
    /**
     * Returns the subjects whose change invalidates the cached results.
     *
     * @return String[]    the cache subjects, or null if not set
     */
    public String[] getCacheSubjects();

    /**
     * Sets the subjects whose change invalidates the cached results.
     *
     * @param cacheSubjects the cache subjects
     */
    public void setCacheSubjects( String[] cacheSubjects );

    /**
     * Returns the subjects whose cached results are cleared when the service runs.
     *
     * @return String[]    the notify subjects, or null if not set
     */
    public String[] getCacheNotify();

    /**
     * Sets the subjects whose cached results are cleared when the service runs.
     *
     * @param subjects the notify subjects
     */
    public void setCacheNotify( String[] subjects );
}

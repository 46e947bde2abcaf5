package com.miredex.cis.server.api.scs.request.cache.service;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCacheConfig;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.cache.ISCSCachePolicyRegistrar;

/**
 * Maintains a collection of cached collections of API command result data on
 * the CIS SCS Adapter/Server. An instance of this class exists per connected
 * SCS adapter service. All access to result cache maps {@link ISCSServiceCacheMap}
 * is mediated by subject, subject time, and the cache policy {@link ISCSServiceCachePolicy}.
 * Subject times are used to ensure that results are kept synchronized with the data
 * managed by the SCS.
 *
 */
public interface ISCSServiceCache 
{
    /**
     * Bean instance ID
     */
    public static final String BEAN_ID                  = "SCSServiceCache";

    /**
     * Sets/clears the enable flag for the entire cache.
     * @param enabled enable flag.
     */
    public void setEnabled( boolean enabled );

    /**
     * @return enable flag for the entire cache
     */
    public boolean isEnabled( );

    /**
     * Returns the SCS adapter name registered with the SCS.
     * @return SCS adapter name.
     */
    public String getAdapterName();

    /**
     * Sets the SCS adapter name registered with the SCS.
     * @param name SCS adapter name.
     */
    public void setAdapterName( String name );

    /**
     * Sets the cache configuration.
     * @param cacheConfig SCS cache configuration.
     * @param cacheType can be global (1) or user (2)
     */
    public void setCacheConfig( ISCSCacheConfig cacheConfig, int cacheType );

    /**
     * @param cacheType can be global (1) or user (2)
     * @return configuration data for the cache type.
     */
    public ISCSCacheConfig getCacheConfig( int cacheType );

    /**
     * @return SCS cache polling interval
     */
    public long getCachePollingInterval();

    /**
     * Sets the SCS cache polling interval.
     * @param interval SCS cache polling interval
     */
    public void setCachePollingInterval( long interval );

    /**
     * @param request request containing the cache key
     * @return result for the specified command, or <code>null</code>
     */
    public Object          getResultForRequest( ISCSRequest request );

    /**
     * Adds the specified data result to the cache.
     * @param request request of interest.
     * @param result result data object cached for the cache key for the request.
     */
    public void   addCachedResult(  ISCSRequest request, Object      result  );

    /**
     * Clears the result maps and times for the specified subject name. 
     * @param subjects array of subject names, can be null.
     */
    public void clearCacheForSubjects(String[] subjects );

    /**
     * Clears user specific cache(s) for the specified user. This method
     * should be used when changes affect only a specific user (e.g., preferences).
     * @param userID specific user ID.
     */
    public void clearCacheForUser( String userID );

    /**
     * Clears all caches. This method should only be used when the cache
     * map or subject time arrays are no longer valid or if the adapter is intending 
     * to run the command with a forced result.
     */
    public void clearCache( );

    /**
     * Returns the amount of globally cached results or the number of results
     * for a specific user cache. For global cached values, the return is the number
     * of individual result objects cached (and not the size of the cache maps).
     * For user cached values, the size returned is the sum of the total number of
     * user cached results.
     * @param cacheType can be global (1) or user (2)
     * @return size of the amount of cache data contructed by the adapter.
     */
    public int getCacheSize( int cacheType );

    /**
     * @return the number of user caches constructed for all users
     */
    public int getUserCacheCount();

    /**
     * @return cache registry for all result cache policies.
     */
    public ISCSCachePolicyRegistrar getCachePolicyRegistrar();

    /**
     * Updates the subject time value for the specified subject name.
     * @param subject name of the subject to set the time
     * @param time new time for the subject 
     */
    public void updateSubject( String subject, long time );
}

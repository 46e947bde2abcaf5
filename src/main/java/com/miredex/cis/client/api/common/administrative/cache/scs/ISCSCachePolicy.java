package com.miredex.cis.client.api.common.administrative.cache.scs;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The caching policy of a Content Server service.
 */
public interface ISCSCachePolicy extends ISCSObject
{
    /**
     * Returns the name of the service the policy applies to.
     *
     * @return String    the service name
     */
    public String getServiceName();

    /**
     * Sets the name of the service the policy applies to.
     *
     * @param service the service name
     */
    public void setServiceName( String service );

    /**
     * Returns the cache type; 2 if not set.
     *
     * @return int    the cache type
     */
    public int getCacheType();

    /**
     * Sets the cache type.
     *
     * @param cacheType the cache type
     */
    public void setCacheType(int cacheType);

    /**
     * Returns true if caching is enabled for the service.
     *
     * @return boolean    true if enabled
     */
    public boolean isCacheEnabled();

    /**
     * Sets whether caching is enabled for the service.
     *
     * @param enabled true to enable caching
     */
    public void setCacheEnabled(boolean enabled);

    /**
     * Returns the cache timeout; one hour (3600000) if not set.
     *
     * @return long    the cache timeout
     */
    public long getCacheTimeout();

    /**
     * Sets the cache timeout.
     *
     * @param timeout the cache timeout
     */
    public void setCacheTimeout(long timeout);

    /**
     * Returns true if this is the default policy.
     *
     * @return boolean    true for the default policy
     */
    public boolean isDefault();

    /**
     * Sets whether this is the default policy.
     *
     * @param isDefault true for the default policy
     */
    public void setDefault( boolean isDefault );
}

package com.miredex.cis.client.api.common.administrative.cache.scs;

import java.util.Collection;

/**
 * The file caching policy of a Content Server service.
 */
public interface ISCSFileCachePolicy extends ISCSCachePolicy
{
    /**
     * Returns the names of the request properties that form the primary key of a cached file.
     *
     * @return Collection    the primary key names
     */
    public Collection getPrimaryKeys();

    /**
     * Sets the names of the request properties that form the primary key of a cached file.
     *
     * @param primaryKeys the primary key names
     */
    public void setPrimaryKeys(Collection primaryKeys);

    /**
     * Returns the names of the request properties that form the secondary key of a cached file.
     *
     * @return Collection    the secondary key names
     */
    public Collection getSecondaryKeys();

    /**
     * Sets the names of the request properties that form the secondary key of a cached file.
     *
     * @param secondaryKeys the secondary key names
     */
    public void setSecondaryKeys(Collection secondaryKeys);

    /**
     * Returns the name of the security service of the policy.
     *
     * @return String    the security service name
     */
    public String getSecurityService();

    /**
     * Sets the name of the security service of the policy.
     *
     * @param service the security service name
     */
    public void setSecurityService( String service );
}

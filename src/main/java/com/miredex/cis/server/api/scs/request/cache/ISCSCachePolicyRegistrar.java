package com.miredex.cis.server.api.scs.request.cache;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCachePolicy;

import java.io.IOException;
import java.util.Collection;

/**
 * A registry for registering and managing SCS cache policies.
 */
public interface ISCSCachePolicyRegistrar
{
    // Public Methods ********************************************************

    /**
     * Provides a way to lookup a policy for a given service name.
     *
     * @param serviceName The name of the service to lookup its policy.
     * @return The cache policy corresponding to the given service name.
     */
    public ISCSCachePolicy getCachePolicy(String serviceName);

    /**
     * Returns the collection of cache policies in the registrar.
     *
     * @return The collection of cache policies in the registrar.
     */
    public Collection getCachePolicies();

    /**
     * Provides a way to lookup a default policy for a given service name.
     *
     * @param serviceName The name of the service to lookup its default policy.
     * @return The default cache policy corresponding to the given service name.
     */
    public ISCSCachePolicy getDefaultCachePolicy(String serviceName);

    /**
     * Returns the collection default cache policies in the registrar.
     *
     * @return The collection of default cache policies in the registrar.
     */
    public Collection getDefaultCachePolicies();

    /**
     * Adds the given cache policy to the registrar.
     *
     * @param cachePolicy The cache policy to add to the registrar.
     */
    public void addCachePolicy(ISCSCachePolicy cachePolicy);

    /**
     * Adds the given cache policy to the registrar. If flush is set to
     * true, the changes are persisted.
     *
     * @param cachePolicy The cache policy to add to the registrar.
     * @param flush Whether to flush changes to the persistent media.
     * @throws IOException If the persistent media experiences such an exception.
     */
    public void addCachePolicy(ISCSCachePolicy cachePolicy, boolean flush) throws IOException;

    /**
     * Specify the cache policies list for this registry.
     *
     * @param cachePolicies The cache policies for this registry.
     */
    public void setCachePolicies(Collection cachePolicies);

    /**
     * Removes the cache policy for the service (serviceName) in the
     * registrar.
     *
     * @param serviceName The name of the service of the corresponding policy to remove.
     */
    public void removeCachePolicy(String serviceName);

    /**
     * Removes the cache policy for the service (serviceName) in the
     * registrar. If flush is set to true, the changes are persisted.
     *
     * @param serviceName The name of the service of the corresponding policy to remove.
     * @param flush Whether to flush changes to the persistent media.
     * @throws IOException If the persistent media experiences such an exception.
     */
    public void removeCachePolicy(String serviceName, boolean flush) throws IOException;
}

package com.miredex.cis.client.api.common.administrative.scs.cache;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCacheInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCacheInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.command.CommandException;

import java.util.Collection;

/**
 * The ICISAdministrativeSCSCacheAPI interface defines the commands that administer the command
 * cache, the file cache and the event poller of Content Server adapters.
 */
public interface ICISAdministrativeSCSCacheAPI
{
    /**
     * Clears the command cache of an adapter.
     *
     * @param adapterName the adapter name
     * @throws CommandException An error occurred executing the command
     */
    public void clearCache(String adapterName) throws CommandException;

    /**
     * Clears the command cache of a user of an adapter.
     *
     * @param adapterName the adapter name
     * @param user the user whose cache is cleared
     * @throws CommandException An error occurred executing the command
     */
    public void clearCache(String adapterName, String user) throws CommandException;

    /**
     * Clears the file cache of an adapter.
     *
     * @param adapterName the adapter name
     * @throws CommandException An error occurred executing the command
     */
    public void clearFileCache(String adapterName) throws CommandException;

    /**
     * Removes the command cache policy of a service.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @throws CommandException An error occurred executing the command
     */
    public void removeCachePolicy(String adapterName, String service) throws CommandException;

    /**
     * Removes the command cache policy of a service, and persists the change if requested.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @param persistConfig true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void removeCachePolicy(String adapterName, String service, boolean persistConfig)
            throws CommandException;

    /**
     * Removes the file cache policy of a service.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @throws CommandException An error occurred executing the command
     */
    public void removeFileCachePolicy(String adapterName, String service) throws CommandException;

    /**
     * Removes the file cache policy of a service, and persists the change if requested.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @param persistConfig true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void removeFileCachePolicy(String adapterName, String service, boolean persistConfig)
            throws CommandException;

    /**
     * Returns the command cache policies of an adapter.
     *
     * @param adapterName the adapter name
     * @return Collection    the cache policies
     * @throws CommandException An error occurred executing the command
     */
    public Collection getServiceCachePolicies(String adapterName) throws CommandException;

    /**
     * Returns the command cache policies of an adapter, optionally without the default policy.
     *
     * @param adapterName the adapter name
     * @param filterDefault true to leave out the default policy
     * @return Collection    the cache policies
     * @throws CommandException An error occurred executing the command
     */
    public Collection getServiceCachePolicies(String adapterName, boolean filterDefault)
            throws CommandException;

    /**
     * Returns the command cache policy of a service.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @return ISCSServiceCachePolicy    the cache policy
     * @throws CommandException An error occurred executing the command
     */
    public ISCSServiceCachePolicy getServiceCachePolicy(String adapterName, String service)
            throws CommandException;

    /**
     * Returns information about the command cache of an adapter.
     *
     * @param adapterName the adapter name
     * @return ISCSServiceCacheInfo    the cache information
     * @throws CommandException An error occurred executing the command
     */
    public ISCSServiceCacheInfo getServiceCacheInfo(String adapterName) throws CommandException;

    /**
     * Returns the default command cache policy for a service.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @return ISCSServiceCachePolicy    the cache policy
     * @throws CommandException An error occurred executing the command
     */
    public ISCSServiceCachePolicy getDefaultServiceCachePolicy(String adapterName, String service)
            throws CommandException;

    /**
     * Returns the default file cache policy for a service.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @return ISCSFileCachePolicy    the cache policy
     * @throws CommandException An error occurred executing the command
     */
    public ISCSFileCachePolicy getDefaultFileCachePolicy(String adapterName, String service)
            throws CommandException;

    /**
     * Returns the event poller settings of an adapter.
     *
     * @param adapterName the adapter name
     * @return ISCSEventPollerInfo    the event poller settings
     * @throws CommandException An error occurred executing the command
     */
    public ISCSEventPollerInfo getEventPoller(String adapterName) throws CommandException;

    /**
     * Returns information about the file cache of an adapter.
     *
     * @param adapterName the adapter name
     * @return ISCSFileCacheInfo    the cache information
     * @throws CommandException An error occurred executing the command
     */
    public ISCSFileCacheInfo getFileCacheInfoCommand(String adapterName) throws CommandException;

    /**
     * Returns the location of the file cache of an adapter.
     *
     * @param adapterName the adapter name
     * @return String    the file cache location
     * @throws CommandException An error occurred executing the command
     */
    public String getFileCacheLocation(String adapterName) throws CommandException;

    /**
     * Returns the file cache policies of an adapter.
     *
     * @param adapterName the adapter name
     * @return Collection    the cache policies
     * @throws CommandException An error occurred executing the command
     */
    public Collection getFileCachePolicies(String adapterName) throws CommandException;

    /**
     * Returns the file cache policies of an adapter, optionally without the default policy.
     *
     * @param adapterName the adapter name
     * @param filterDefault true to leave out the default policy
     * @return Collection    the cache policies
     * @throws CommandException An error occurred executing the command
     */
    public Collection getFileCachePolicies(String adapterName, boolean filterDefault)
            throws CommandException;

    /**
     * Returns the file cache policy of a service.
     *
     * @param adapterName the adapter name
     * @param service the service name
     * @return ISCSFileCachePolicy    the cache policy
     * @throws CommandException An error occurred executing the command
     */
    public ISCSFileCachePolicy getFileCachePolicy(String adapterName, String service)
            throws CommandException;

    /**
     * Returns the size of the file cache of an adapter.
     *
     * @param adapterName the adapter name
     * @return Integer    the file cache size
     * @throws CommandException An error occurred executing the command
     */
    public Integer getFileCacheSize(String adapterName) throws CommandException;

    /**
     * Updates the command cache policy of a service.
     *
     * @param adapterName the adapter name
     * @param cachePolicy the cache policy
     * @throws CommandException An error occurred executing the command
     */
    public void updateCommandCachePolicy(String adapterName, ISCSServiceCachePolicy cachePolicy)
            throws CommandException;

    /**
     * Updates the command cache policy of a service, and persists the change if requested.
     *
     * @param adapterName the adapter name
     * @param cachePolicy the cache policy
     * @param persistConfig true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void updateCommandCachePolicy(String adapterName, ISCSServiceCachePolicy cachePolicy, boolean persistConfig)
            throws CommandException;

    /**
     * Updates the event poller settings of an adapter.
     *
     * @param adapterName the adapter name
     * @param eventPoller the event poller settings
     * @throws CommandException An error occurred executing the command
     */
    public void updateEventPoller(String adapterName, ISCSEventPollerInfo eventPoller)
            throws CommandException;

    /**
     * Updates the event poller settings of an adapter, and persists the change if requested.
     *
     * @param adapterName the adapter name
     * @param eventPoller the event poller settings
     * @param persist true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void updateEventPoller(String adapterName, ISCSEventPollerInfo eventPoller, boolean persist)
            throws CommandException;

    /**
     * Updates the file cache policy of a service.
     *
     * @param adapterName the adapter name
     * @param cachePolicy the cache policy
     * @throws CommandException An error occurred executing the command
     */
    public void updateFileCachePolicy(String adapterName, ISCSFileCachePolicy cachePolicy)
            throws CommandException;

    /**
     * Updates the file cache policy of a service, and persists the change if requested.
     *
     * @param adapterName the adapter name
     * @param cachePolicy the cache policy
     * @param persistConfig true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void updateFileCachePolicy(String adapterName, ISCSFileCachePolicy cachePolicy, boolean persistConfig)
            throws CommandException;
}

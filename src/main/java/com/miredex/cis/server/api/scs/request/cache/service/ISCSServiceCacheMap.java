package com.miredex.cis.server.api.scs.request.cache.service;

import com.miredex.cis.server.api.scs.request.ISCSRequest;

/**
 * Maintains a collection of cached SCS commands. 
 */
public interface ISCSServiceCacheMap 
{
    /**
     * Get the result for the specific command. Returns null if no entry found.
     * @param request request of interest
     * @return result for the specified command, <code>null</code> 
     */
    public Object getResultForCommand( ISCSRequest request );
    
    /**
     * Adds a single result to the result cache map.
     * @param request request to add
     * @param value result of the command
     */
    public void addResultForCommand( ISCSRequest request, Object value );

    /**
     * Clears the entire cache map.
     */
    public void clearCache();

    /**
     * Clears the cache map for all commands with the specified api type.
     * @param apiType
     */
    public void clearCache( int apiType );

    /**
     * Clears the entry from the cache map.
     * @param command name of the command
     * @param apiType type of command
     */
    public void clearCache( String command, int apiType );

    /**
     * @return size of the cache
     */
    public int size();
}

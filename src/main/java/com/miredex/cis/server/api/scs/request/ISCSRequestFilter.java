package com.miredex.cis.server.api.scs.request;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;

/**
 * Request filters should implement this interface.
 * An implementation of this interface could be
 * for caching requests or caching other relevant
 * information related to a request.
 */
public interface ISCSRequestFilter
{
    // Public Methods ********************************************************

    /**
     * Handles a CIS request and returns the result.
     *
     * @param scsRequest The CIS request.
     * @param connectionDriver The connection driver.
     * @param adapterConfig The adapter's configuration object.
     * @param chain The filter chain.
     * @return The result of the request.
     * @throws SCSRequestException if there is a corresponding exception raised during the
     * lifecycle of this request.
     */
    public Object handleRequest(ISCSRequest scsRequest, IConnectionDriver connectionDriver, 
                                           ISCSAdapterConfig adapterConfig, ISCSRequestFilterChain chain) throws SCSRequestException;
}

package com.miredex.cis.server.api.scs.request;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;

/**
 * A chain of request filters.
 */
public interface ISCSRequestFilterChain
{
    // Public Methods ********************************************************
    /**
     * Handles the filter chain of the given request and returns the result
     * of the request.
     *
     * @param scsRequest The CIS request.
     * @param connectionDriver The connection driver.
     * @param adapterConfig The adapter's configuration object.
     * @return The result of a filtered request.
     * @throws SCSRequestException If there is a corresponding exception raised during the
     * lifecycle of this request.
     */
    public Object doRequestFilter(ISCSRequest scsRequest, IConnectionDriver connectionDriver, ISCSAdapterConfig adapterConfig)
        throws SCSRequestException;
}

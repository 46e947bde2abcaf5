package com.miredex.cis.server.api.scs.request;

import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;

/**
 * Classes that implement this interface are intended
 * to be request processors responsible for dispatching
 * the supplied request and returning the result of the request.
 */
public interface ISCSRequestProcessor
{
    // Public Methods ********************************************************
    /**
     * Process the CIS request.
     *
     * @param scsRequest The CIS request.
     * @param connectionDriver The connection driver.
     * @return The result of the request.
     * @throws SCSRequestException If there is a corresponding exception raised during the
     * lifecycle of this request.
     */
    public Object processRequest(ISCSRequest scsRequest, IConnectionDriver connectionDriver)
        throws SCSRequestException;
}

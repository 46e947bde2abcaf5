package com.miredex.cis.server.api.scs.request;

/**
 * Classes that implement this interface are intended
 * to be ultimate request execution handlers.
 */
public interface ISCSRequestExecutorProxy
{
    // Public Methods ********************************************************

    /**
     * Executes the CIS request.
     *
     * @param scsRequest The CIS request.
     * @return The result of the request.
     * @throws SCSRequestException If there is a corresponding exception raised during the
     * lifecycle of this request.
     */
    public Object execute(ISCSRequest scsRequest) throws SCSRequestException;
}

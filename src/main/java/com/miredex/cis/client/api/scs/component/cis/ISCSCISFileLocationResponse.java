package com.miredex.cis.client.api.scs.component.cis;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response holding the location of a file on the server.
 */
public interface ISCSCISFileLocationResponse extends ISCSServerResponse
{
    /**
     * Returns the location of the file.
     */
    public ISCSFileLocation getFileLocation();
}

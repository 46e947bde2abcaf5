package com.miredex.cis.client.api.scs.administrative;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response of a server ping.
 */
public interface ISCSPingResponse extends ISCSServerResponse
{
}

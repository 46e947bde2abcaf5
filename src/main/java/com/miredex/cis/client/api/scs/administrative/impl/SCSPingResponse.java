package com.miredex.cis.client.api.scs.administrative.impl;

import com.miredex.cis.client.api.scs.administrative.ISCSPingResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

/**
 * The SCSPingResponse implements the ISCSPingResponse interface
 *
 */
public class SCSPingResponse extends SCSServerResponse implements ISCSPingResponse
{
}

package com.miredex.cis.client.api.scs.component.cis;

/**
 * Client API for the commands of the CIS component of the content server.
 */
public interface ISCSComponentCISAPI
{
}

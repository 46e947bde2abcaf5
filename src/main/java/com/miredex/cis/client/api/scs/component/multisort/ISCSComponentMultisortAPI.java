package com.miredex.cis.client.api.scs.component.multisort;

/**
 * Client API for the commands of the multisort component of the content
 * server.
 */
public interface ISCSComponentMultisortAPI
{
}

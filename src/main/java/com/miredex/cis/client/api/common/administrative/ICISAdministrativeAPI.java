package com.miredex.cis.client.api.common.administrative;

/**
 * The ICISAdministrativeAPI interface defines the common administrative commands, such as
 * loading and persisting metadata maps.
 */
public interface ICISAdministrativeAPI
{
}

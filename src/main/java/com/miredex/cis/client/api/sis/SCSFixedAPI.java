package com.miredex.cis.client.api.sis;

/**
 * Entry point of the fixed (SIS) adapter APIs. The fixed API is deprecated and has no
 * categories; the UCPM API no longer hands it out.
 */
public class SCSFixedAPI
{
}

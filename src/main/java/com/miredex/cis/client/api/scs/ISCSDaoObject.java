package com.miredex.cis.client.api.scs;

/**
 * Marker for the active objects that proxy a native data object.
 */
public interface ISCSDaoObject
{
}

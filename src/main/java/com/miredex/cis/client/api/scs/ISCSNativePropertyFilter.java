package com.miredex.cis.client.api.scs;

import java.io.Serializable;

/**
 * Decides which native properties of an active object may be read or
 * written. A filter is kept by the object it filters and travels with it.
 */
public interface ISCSNativePropertyFilter extends Serializable
{
    /**
     * Returns true if the native property may be read from the object.
     */
    public boolean isValidGetProperty(ISCSObject obj, String property);

    /**
     * Returns true if the native property may be set on the object to the
     * given value.
     */
    public boolean isValidSetProperty(ISCSObject obj, String property, Object value);
}

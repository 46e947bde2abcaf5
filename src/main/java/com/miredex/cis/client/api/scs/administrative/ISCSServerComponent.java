package com.miredex.cis.client.api.scs.administrative;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A component installed on the server.
 */
public interface ISCSServerComponent extends ISCSObject
{
    /**
     * Returns the component name.
     */
    public String getName();

    /**
     * Returns the component location.
     */
    public String getLocation();
}

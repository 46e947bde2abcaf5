package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.scs.impl.SCSObject;
import com.miredex.cis.server.api.scs.data.impl.IdcDataMapObject;

import java.util.HashMap;

/**
 * Generic holder object that may be used for non-standard data types.
 * This is a simple helper object that wraps an instance of an
 * {@link IdcDataMapObject} set with an empty {@link HashMap}.
 */
public class SCSCommonObject extends SCSObject
{
    public SCSCommonObject()
    {
        // The data object is assigned only after the superclass constructor returns, so nothing
        // run by super() sees it.
        super();
        
        // Initialize data object to non-null
        this.setDataObject(new IdcDataMapObject(new HashMap(), null));
    }

    /**
     * Always reports the standard format.
     *
     * @param type format to check
     * @return false
     */
    protected boolean isNativeFormat(final String type)
    {
        // This returns false for every type, including null.
        return false;
    }
}

package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.api.common.ICISID;

/**
 * Base interface of the active identifiers.
 */
public interface ISCSID extends ICISID, ISCSObject
{
    /**
     * Returns the name of the adapter this identifier belongs to.
     */
    public String getAdapterName();

    /**
     * Returns the code of the kind of identifier.
     */
    public int getType();
}

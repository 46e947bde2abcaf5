package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.api.common.ICISProperty;

/**
 * A property of an active object.
 */
public interface ISCSProperty extends ICISProperty
{
    /**
     * Returns the descriptor of the property as an active property
     * descriptor; the same object as getDescriptor.
     */
    public ISCSPropertyDescriptor getActiveDescriptor();
}

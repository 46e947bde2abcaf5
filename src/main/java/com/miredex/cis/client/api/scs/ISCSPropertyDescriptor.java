package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.api.common.ICISPropertyDescriptor;

/**
 * Describes a property of an active object, including its native name.
 */
public interface ISCSPropertyDescriptor extends ICISPropertyDescriptor
{
    /**
     * Returns the native (server) name of the property.
     */
    public String getNativeName();
}

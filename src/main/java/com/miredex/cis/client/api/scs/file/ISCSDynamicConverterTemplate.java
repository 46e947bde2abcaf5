package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A template of the dynamic converter.
 */
public interface ISCSDynamicConverterTemplate extends ISCSObject
{
    /**
     * Gets the content ID of the template.
     *
     * @return The content ID, or null if not set.
     */
    public ISCSContentID getContentID();

    /**
     * Gets the type of the template.
     *
     * @return The template type.
     */
    public String getTemplateType();
}

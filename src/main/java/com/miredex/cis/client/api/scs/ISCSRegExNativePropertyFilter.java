package com.miredex.cis.client.api.scs;

import java.util.List;

/**
 * Native property filter driven by lists of regular expressions.
 */
public interface ISCSRegExNativePropertyFilter extends ISCSNativePropertyFilter
{
    /**
     * Sets the regular expressions of the property names to include.
     */
    public void setIncludeFilters(List filterCollection);
}

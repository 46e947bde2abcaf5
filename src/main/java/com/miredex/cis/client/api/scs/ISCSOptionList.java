package com.miredex.cis.client.api.scs;

import java.util.List;

/**
 * A named option list of a server response.
 */
public interface ISCSOptionList extends ISCSObject
{
    /**
     * Returns the name of the option list.
     */
    public String getName();

    /**
     * Sets the name of the option list.
     */
    public void setName(String name);

    /**
     * Returns the options, never null.
     */
    public List getOptions();

    /**
     * Sets the options.
     */
    public void setOptions(List vals);
}

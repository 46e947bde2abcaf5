package com.miredex.cis;

/**
 * Represents the version of a component
 */
public interface ICISVersion
{
    /**
     * Returns version of this component
     * @return version
     */
    public String getVersion();

    /**
     * Returns label of this component
     * @return label
     */
    public String getLabel();
}

package com.miredex.cis.client.api.scs.locale;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A mapping from an ISO encoding name to a Java encoding name.
 */
public interface ISCSLocaleISOMapping extends ISCSObject
{
    /**
     * Gets the ISO name.
     *
     * @return The ISO name.
     */
    public String getIsoName();

    /**
     * Gets the Java name.
     *
     * @return The Java name.
     */
    public String getJavaName();
}

package com.miredex.cis.client.api.scs.locale;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A time zone known to the content server.
 */
public interface ISCSLocaleTimeZone extends ISCSObject
{
    /**
     * Gets the configuration of the time zone.
     *
     * @return The configuration.
     */
    public String getConfiguration();

    /**
     * Gets the description of the time zone.
     *
     * @return The description.
     */
    public String getDescription();

    /**
     * Gets the name of the time zone.
     *
     * @return The name.
     */
    public String getName();
}

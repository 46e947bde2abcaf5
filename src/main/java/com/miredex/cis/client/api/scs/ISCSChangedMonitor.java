package com.miredex.cis.client.api.scs;

/**
 * A named subject or topic together with its change timestamp.
 */
public interface ISCSChangedMonitor extends ISCSObject
{
    /**
     * Returns the name.
     */
    public String getName();

    /**
     * Sets the name.
     */
    public void setName(String name);

    /**
     * Returns the timestamp.
     */
    public long getTime();

    /**
     * Sets the timestamp.
     */
    public void setTime(long time);
}

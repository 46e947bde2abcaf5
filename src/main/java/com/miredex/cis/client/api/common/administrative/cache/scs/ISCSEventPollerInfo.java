package com.miredex.cis.client.api.common.administrative.cache.scs;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The settings of the event poller of a Content Server adapter.
 */
public interface ISCSEventPollerInfo extends ISCSObject
{
    /**
     * Returns the name of the adapter that is polled.
     *
     * @return String    the adapter name
     */
    public String getAdapterName();

    /**
     * Returns the interval between polls; 0 if not set.
     *
     * @return long    the sleep interval
     */
    public long getSleepInterval();

    /**
     * Sets the interval between polls.
     *
     * @param sleepInterval the sleep interval
     */
    public void setSleepInternal( long sleepInterval );

    /**
     * Returns true if event polling is enabled.
     *
     * @return boolean    true if enabled
     */
    public boolean isEnabled();

    /**
     * Sets whether event polling is enabled.
     *
     * @param enabled true to enable polling
     */
    public void setEnabled( boolean enabled );
}

package com.miredex.cis.client.api.common;

/**
 * Identifies an object of an adapter.
 */
public interface ICISID
{
    /**
     * Returns the name of the adapter the identified object belongs to.
     *
     * @return String    the adapter name
     */
    public String getAdapterName();
}

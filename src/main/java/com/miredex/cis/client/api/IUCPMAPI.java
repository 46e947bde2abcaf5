package com.miredex.cis.client.api;

import com.miredex.cis.client.api.common.SCSCommonAPI;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * The IUCPMAPI interface defines the entry point of the Universal Content Process manager API:
 * the active (SCS) and common APIs, object creation and transfer streams.
 */
public interface IUCPMAPI
{
    /**
     * This method returns the entry point to the active (SCS) APIs
     *
     * @return SCSActiveAPI    the active API
     */
    public SCSActiveAPI getActiveAPI();

    /**
     * This method returns the entry point to the common APIs
     *
     * @return SCSCommonAPI    the common API
     */
    public SCSCommonAPI getCommonAPI();

    /**
     * This method creates an object of the specified class
     *
     * @param cls   the class to be created
     * @return Object    the object
     */
    public Object createObject( Class cls );

    /**
     * This method creates an object stream that is used for CIS transfers.
     *
     * @return ICISTransferStream    the transfer stream object
     */
    public ICISTransferStream createTransferStream();
}

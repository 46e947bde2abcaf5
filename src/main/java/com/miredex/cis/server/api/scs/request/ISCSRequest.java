package com.miredex.cis.server.api.scs.request;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.context.ISCSContext;

/**
 * This interface is a CIS adapter's request object which
 * contains information that is common to all adapter requests.
 */
public interface ISCSRequest
{
    // Accessor Methods *****************************************************

    /**
     * The desired output format of the request made of the CIS server.
     *
     * @return The output format type to use for this request.
     */
    public int getFormatType();

    /**
     * Set the desired output format of the request made of the CIS server.
     *
     * @param formatType The format type to use for this request.
     */
    public void setFormatType(int formatType);

    /**
     * The SCS context for this request.
     *
     * @return The SCS context for this request.
     */
    public ISCSContext getSCSContext();

    /**
     * Set the SCS context for this request.
     *
     * @param scsContext The SCS context for this request.
     */
    public void setSCSContext(ISCSContext scsContext);

    /**
     * An accessor for retrieving the actual request data of this request.
     *
     * @return The request data object (ISCSServerBinder).
     */
    public ISCSServerBinder getDataBinder();

    /**
     * This method returns an Object which can be used to key an instance of this ISCSRequest.
     *
     * @return The key object for this ISCSRequest.
     */
    public Object getCacheKey();
}

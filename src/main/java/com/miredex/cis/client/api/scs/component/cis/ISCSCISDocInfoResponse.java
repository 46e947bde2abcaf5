package com.miredex.cis.client.api.scs.component.cis;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response holding the information of a document.
 */
public interface ISCSCISDocInfoResponse extends ISCSServerResponse
{
    /**
     * Returns the content described by the response.
     */
    public ISCSContent getContent();
}

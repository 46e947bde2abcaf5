package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.document.ICISCheckinResponse;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;

/**
 * The response to a check in request.
 */
public interface ISCSDocumentCheckinResponse extends ISCSDocumentActionResponse, ICISCheckinResponse
{
    /**
     * Gets the identifier of the checked in revision, the document ID of the
     * returned content item.
     *
     * @return The identifier.
     */
    public ICISID getIdentifier();
}

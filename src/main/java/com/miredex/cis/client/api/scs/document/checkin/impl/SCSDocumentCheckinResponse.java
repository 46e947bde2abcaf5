/*
 * Check-in result that puts its own resource bundle ahead of the parent's and reports the
 * checked-in item's identifier.
 */
package com.miredex.cis.client.api.scs.document.checkin.impl;

import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.api.scs.document.impl.SCSDocumentActionResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSDocumentCheckinResponse extends SCSDocumentActionResponse
    implements ISCSDocumentCheckinResponse
{
    public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.checkin.resources.documentcheckinresponse");
    
    public SCSDocumentCheckinResponse()
    {
    }

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }
    
    /**
     * Reads the identifier from the response content, so getContent must return a non-null object.
     */
    public ICISID getIdentifier() {
    	return getContent().getDocumentID();
    }
}

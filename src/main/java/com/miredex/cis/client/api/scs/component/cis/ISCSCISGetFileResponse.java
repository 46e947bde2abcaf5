package com.miredex.cis.client.api.scs.component.cis;

import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;

/**
 * Response holding the location of a file and the content it belongs to.
 */
public interface ISCSCISGetFileResponse extends ISCSCISFileLocationResponse
{
    /**
     * Returns the content the file belongs to.
     */
    public ISCSInfoContent getContent();
}

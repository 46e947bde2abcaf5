package com.miredex.cis.client.api.scs;

/**
 * Identifies one revision of a document by its document ID.
 */
public interface ISCSDocumentID extends ISCSID
{
    /**
     * Returns the document ID.
     */
    public String getDocumentID();

    /**
     * Sets the document ID.
     */
    public void setDocumentID(String id);
}

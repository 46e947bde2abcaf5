package com.miredex.cis.client.api.scs;

/**
 * Identifies content by its content ID (all revisions of a document).
 */
public interface ISCSContentID extends ISCSID
{
    /**
     * Returns the content ID.
     */
    public String getContentID();

    /**
     * Sets the content ID.
     */
    public void setContentID(String id);

    /**
     * Returns the method used to select a revision of the content.
     */
    public String getRevisionSelectionMethod();

    /**
     * Sets the method used to select a revision of the content.
     */
    public void setRevisionSelectionMethod(String method);
}

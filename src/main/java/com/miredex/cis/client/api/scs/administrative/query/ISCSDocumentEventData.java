package com.miredex.cis.client.api.scs.administrative.query;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Date;

/**
 * A document event: a subset of the metadata of one row of the history
 * table.
 */
public interface ISCSDocumentEventData extends ISCSObject
{
    /**
     * Returns the document ID, or null.
     */
    public ISCSDocumentID getDocumentID();

    /**
     * Returns the content ID, or null.
     */
    public ISCSContentID getContentID();

    /**
     * Returns the security group.
     */
    public String getSecurityGroup();

    /**
     * Returns the action.
     */
    public String getAction();

    /**
     * Returns the revision class ID.
     */
    public String getRevisionClassID();

    /**
     * Returns the date of the action.
     */
    public Date getActionDate();

    /**
     * Returns the milliseconds part of the action time.
     */
    public long getActionMillis();

    /**
     * Returns the user who did the action.
     */
    public String getUser();
}

package com.miredex.cis.client.api.scs;

/**
 * An active item: the identifiers, security and author shared by the
 * content-server items.
 */
public interface ISCSItem extends ISCSObject
{
    /**
     * Returns the content ID of the item, or null when it has none.
     */
    public ISCSContentID getContentID();

    /**
     * Sets the content ID of the item.
     */
    public void setContentID(ISCSContentID contendID);

    /**
     * Returns the document ID of the item, or null when it has none.
     */
    public ISCSDocumentID getDocumentID();

    /**
     * Sets the document ID of the item.
     */
    public void setDocumentID(ISCSDocumentID documentID);

    /**
     * Returns the security account.
     */
    public String getSecurityAccount();

    /**
     * Sets the security account.
     */
    public void setSecurityAccount(String secAccount);

    /**
     * Returns the security group.
     */
    public String getSecurityGroup();

    /**
     * Sets the security group.
     */
    public void setSecurityGroup(String secAccount);

    /**
     * Returns the author who created the item.
     */
    public String getAuthor();

    /**
     * Sets the author who created the item.
     */
    public void setAuthor(String author);

    /**
     * Returns the type of the item.
     */
    public String getType();

    /**
     * Sets the type of the item.
     */
    public void setType(String type);
}

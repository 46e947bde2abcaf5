package com.miredex.cis.client.api.scs.document.checkout;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * A list of checked out items.
 *
 * @see ISCSDocumentCheckoutAPI#listCheckedOutItems(com.miredex.cis.client.api.scs.context.ISCSContext)
 */
public interface ISCSCheckedOutListResponse extends ISCSServerResponse
{
    /**
     * Gets the checked out items.
     *
     * @return A list of ISCSInfoContent objects.
     */
    public List getCheckedOutItems();

    /**
     * Gets the data source the list was read from.
     *
     * @return The data source.
     */
    public String getDataSource();

    /**
     * Gets the where clause used to select the items.
     *
     * @return The where clause.
     */
    public String getWhereClause();
}

package com.miredex.cis.client.api.scs.schema;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response to a get view fragment call; each getter reads one property of
 * the returned view definition.
 */
public interface ISCSSchemaFragmentResponse extends ISCSServerResponse
{
    /**
     * Returns true if the view requires a login.
     */
    public boolean isForceLogin();

    /**
     * Returns the view type.
     */
    public String getViewType();

    /**
     * Returns the sort order used when sorting on the client.
     */
    public String getClientSortOrder();

    /**
     * Returns the view version; 0 when absent.
     */
    public int getVersion();

    /**
     * Returns the name of the published table.
     */
    public String getPublishedTableName();

    /**
     * Returns the sort order.
     */
    public String getSortOrder();

    /**
     * Returns the table row modify timestamp.
     */
    public String getTableRowModifyTimestamp();

    /**
     * Returns true if the view is sorted on the client.
     */
    public boolean isClientSorted();

    /**
     * Returns the table row create timestamp.
     */
    public String getTableRowCreateTimestamp();

    /**
     * Returns the label column.
     */
    public String getLabelColumn();

    /**
     * Returns true if the view is a table view.
     */
    public boolean isTableView();

    /**
     * Returns the internal (value) column.
     */
    public String getInternalColumn();

    /**
     * Returns the view name.
     */
    public String getViewName();

    /**
     * Returns true if the view is sorted by the database.
     */
    public boolean isDatabaseSorted();

    /**
     * Returns the first criteria field.
     */
    public String getCriteriaField0();

    /**
     * Returns the second criteria field.
     */
    public String getCriteriaField1();

    /**
     * Returns the table name.
     */
    public String getTableName();

    /**
     * Returns the field used when sorting on the client.
     */
    public String getClientSortField();

    /**
     * Returns true if the view is sorted on the server.
     */
    public boolean isServerSorted();

    /**
     * Returns the view columns.
     */
    public String getViewColumns();

    /**
     * Returns true if the view data is published.
     */
    public boolean isPublishViewData();

    /**
     * Returns the sort field.
     */
    public String getSortField();
}

package com.miredex.cis.client.api.scs.administrative.query;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A query for the table entries matching certain qualifications.
 */
public interface ISCSSQLQuery extends ISCSObject
{
    /**
     * Returns the name of the database table to query.
     */
    public String getDataSource();

    /**
     * Sets the name of the database table to query.
     */
    public void setDataSource(String dataSource);

    /**
     * Returns the name of the result set returned by the request.
     */
    public String getResultName();

    /**
     * Sets the name of the result set returned by the request.
     */
    public void setResultName(String resultName);

    /**
     * Returns the contents of the where clause.
     */
    public String getWhereClause();

    /**
     * Sets the contents of the where clause.
     */
    public void setWhereClause(String whereClause);

    /**
     * Returns the contents of the order by clause.
     */
    public String getOrderClause();

    /**
     * Sets the contents of the order by clause.
     */
    public void setOrderClause(String orderClause);
}

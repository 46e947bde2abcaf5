package com.miredex.cis.client.api.scs.administrative.query.impl;

import com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery;
import com.miredex.cis.client.api.scs.impl.SCSObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of a query for table entries matching certain qualifications.
 */
public class SCSSQLQuery extends SCSObject implements ISCSSQLQuery
{
   /**
    * Bundle is loaded at class initialization and placed first in the lookup list by
    * _getBundleList.
    */
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.administrative.query.resources.sqlquery");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      bundleList.add(0, s_res);
      return bundleList;
   }

// Input fields
   /**
    * Get the name of the database table that is to be queried.
    */
   public String getDataSource()
   {
      // Table name, not a connection; it is passed to the server as a plain string property.
      return getStringProperty("dataSource");
   }

   /**
    * Set the name of the database table that is to be queried.
    */
   public void setDataSource(String dataSource)
   {
      setStringProperty("dataSource", dataSource);
   }

// Input/output fields
   /**
    * Get the name of the resultSet being returned by this request.
    */
   public String getResultName()
   {
      // The same property is both sent with the request and read back from the response.
      return getStringProperty("resultName");
   }

   /**
    * Set the name of the resultSet being returned by this request.
    */
   public void setResultName(String resultName)
   {
      setStringProperty("resultName", resultName);
   }

// Input/output string fields
   /**
    * Get the the criteria used to select items from the table.  This is simply the
    * contents of a where clause in an ANSI SQL select statement.
    */
   public String getWhereClause()
   {
      // The text is used as the body of a WHERE clause, without the keyword itself, and is passed
      // through as given with no escaping done here.
      return getStringProperty("whereClause");
   }

   /**
    * Set the the criteria used to select items from the table.  This is simply the
    * contents of a where clause in an ANSI SQL select statement.
    */
   public void setWhereClause(String whereClause)
   {
      setStringProperty("whereClause", whereClause);
   }

   /**
    * Get the order by clause for the query.  This is simply the
    * contents of an order by clause in an ANSI SQL select statement.
    */
   public String getOrderClause()
   {
      // Holds the ORDER BY body only, stored unchanged like the where clause.
      return getStringProperty("orderClause");
   }

   /**
    * Set the order by clause for the query.  This is simply the
    * contents of an order by clause in an ANSI SQL select statement.
    */
   public void setOrderClause(String orderClause)
   {
      setStringProperty("orderClause", orderClause);
   }

}

package com.miredex.cis.server.api.scs.commands.administrative.query;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * This class will execute an SQL query on a table and return the results. This command has some main parameters
 * and some are optional depending on its use. Make sure to have at least the SQL Query set.
 */
public class SQLQueryCommand extends SCSCommand
{
  protected ISCSSQLQuery m_sqlQuery = null;  // The SQL query to execute.

  public ISCSSQLQuery getSqlQuery()
  {
    return m_sqlQuery;
  }

  public void setSqlQuery(ISCSSQLQuery sqlQuery)
  {
    m_sqlQuery = sqlQuery;
  }

  /**
   * Populate the ISCSServerBinder and update with SQL query information and existing properties.
   * @param serverBinder ISCSServerBinder object to populate
   * @return ISCSServerBinder
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // The parent fills the binder first, so the query's merged values come after the base
    // properties and can overwrite matching keys.
    serverBinder = super.populateBinder(serverBinder);
    // A null query is passed straight to mergeObject; nothing here checks that one was set.
    serverBinder.mergeObject(getSqlQuery());
    return serverBinder;
  }

}

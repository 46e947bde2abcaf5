package com.miredex.cis.server.api.scs.commands.administrative.query;

import com.miredex.cis.client.api.scs.ISCSServerBinder;

/**
 * This command allows the user to query the document history and return the results. The fields needed for this command are an ISCSSQLQuery
 * and the data source. The default data source and result name are DocHistory.
 */
public class QueryDocumentHistoryCommand extends SQLQueryCommand
{
  /**
   * This replaces nothing in the query until populateBinder runs; a null set here is passed on
   * unchanged.
   */
  protected String m_dataSource = "DocHistory"; // Default value for the data source.
  protected String m_resultName = "DocHistory"; // Default value for the result name.

  ///////////////////////////////////////////////////////////////////////////
  // Field Getters/Setters
  ///////////////////////////////////////////////////////////////////////////

  public String getDataSource()
  {
    return m_dataSource;
  }

  public void setDataSource(String dataSource)
  {
    m_dataSource = dataSource;
  }

  public String getResultName()
  {
    return m_resultName;
  }

  public void setResultName(String resultName)
  {
    m_resultName = resultName;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Overrides
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Overrides super method. Sets the data source and result name on the SQL query before the binder is populated.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // Both values are written onto the query object itself, so a query handed to this command
    // loses any data source or result name it already carried.
    getSqlQuery().setDataSource(getDataSource());
    getSqlQuery().setResultName(getResultName());
    // The super call runs after the query is adjusted, because the parent merges the query into
    // the binder and must see the new values.
    return super.populateBinder(serverBinder);
  }

}

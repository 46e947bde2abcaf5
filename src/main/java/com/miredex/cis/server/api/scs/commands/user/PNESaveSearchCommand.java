/*
 * Saves a search to the user's pne_portal data as one addMruRow topic on the SavedQueries table.
 * Callers set the title, text and optional description. validate demands a title, and
 * populateBinder writes the topic plus one property for each column the topic names.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class PNESaveSearchCommand extends SCSCommand
{
  protected String m_queryText = null;
  protected String m_queryTitle = null;
  protected String m_queryDescription = null;

  public String getQueryText()
  {
    return this.m_queryText;
  }

  public void setQueryText(String queryText) {
    this.m_queryText = queryText;
  }

  public String getQueryTitle()
  {
    return this.m_queryTitle;
  }

  public void setQueryTitle(String queryTitle) {
    this.m_queryTitle = queryTitle;
  }

  public String getQueryDescription()
  {
    return this.m_queryDescription;
  }

  public void setQueryDescription(String queryDescription) {
    this.m_queryDescription = queryDescription;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);

    serverBinder.setProperty("monitoredTopics", "pne_portal,0");
    serverBinder.setProperty("numTopics", "1");

    // The topic lists ten columns, and a property is set below for each one; a column added here
    // needs a matching property.
    serverBinder.setProperty("topicString1", "addMruRow:pne_portal:SavedQueries:queryTitle,queryDescription,queryText,sortField,sortOrder,resultCount,FromPageUrl,ftx,SearchProviders,securityGroup");

    serverBinder.setProperty("queryTitle", getQueryTitle());
    serverBinder.setProperty("queryText", getQueryText());
    // A null or empty description is sent as "".
    serverBinder.setProperty("queryDescription", 
      StringTools.isEmpty(getQueryDescription()) ? "" : getQueryDescription());

    // The remaining seven columns are sent blank.
    serverBinder.setProperty("sortField", "");
    serverBinder.setProperty("sortOrder", "");
    serverBinder.setProperty("resultCount", "");

    serverBinder.setProperty("FromPageUrl", "");
    serverBinder.setProperty("ftx", "");
    serverBinder.setProperty("SearchProviders", "");
    serverBinder.setProperty("securityGroup", "");

    return serverBinder;
  }

  public void validate() throws ParameterValidationException
  {
    // Parent checks run before the title check.
    super.validate();

    ParameterValidationException exp = null;

    // A null or empty title fails with an errorFieldRequired message on queryTitle; queryText is
    // not checked here.
    if (StringTools.isEmpty(getQueryTitle())) {
      exp = getException(exp);
      exp.addError("queryTitle", 
        getErrorMessage("errorFieldRequired", 
        "queryTitle"));
    }

    if (exp != null)
      throw exp;
  }
}

/*
 * Deletes one saved query from the user's pne_portal data by adding a single deleteRows topic to
 * the binder.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class PNEDeleteSearchCommand extends SCSCommand
{
  protected String m_queryTitle = null;

  public String getQueryTitle()
  {
    return this.m_queryTitle;
  }

  public void setQueryTitle(String queryTitle) {
    this.m_queryTitle = queryTitle;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);

    serverBinder.setProperty("monitoredTopics", "pne_portal,0");
    serverBinder.setProperty("numTopics", "1");
    // With queryTitle "Weekly" this yields deleteRows:pne_portal:SavedQueries:Weekly; numTopics 1
    // matches the single topicString1.
    serverBinder.setProperty("topicString1", "deleteRows:pne_portal:SavedQueries:" + getQueryTitle());

    return serverBinder;
  }
}

/*
 * Pings the server through SCSCommand and can add monitored topics and subjects to the request
 * binder. populateBinder lets the base class fill the binder first. It then sets each of the two
 * properties only when StringTools.isEmpty reports the value as not empty.
 */
package com.miredex.cis.server.api.scs.commands.administrative;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ServerPingCommand
  extends SCSCommand
{
  protected String m_monitoredTopics = null;
  protected String m_monitoredSubjects = null;
  
  public String getMonitoredTopics()
  {
    return this.m_monitoredTopics;
  }
  
  public void setMonitoredTopics(String monitoredTopics)
  {
    this.m_monitoredTopics = monitoredTopics;
  }
  
  public String getMonitoredSubjects()
  {
    return this.m_monitoredSubjects;
  }
  
  public void setMonitoredSubjects(String monitoredSubjects)
  {
    this.m_monitoredSubjects = monitoredSubjects;
  }
  
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // Calling super first keeps the base population and carries on with whichever binder the base
    // class returns.
    serverBinder = super.populateBinder(serverBinder);
    if (!StringTools.isEmpty(getMonitoredTopics())) {
      serverBinder.setProperty("monitoredTopics", getMonitoredTopics());
    }
    if (!StringTools.isEmpty(getMonitoredSubjects())) {
      serverBinder.setProperty("monitoredSubjects", getMonitoredSubjects());
    }
    return serverBinder;
  }
}

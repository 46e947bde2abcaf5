/*
 * Asks the server for the user's pne_portal topic by setting monitoredTopics to "pne_portal,0"
 * after the parent fills the binder.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class PNECommand extends SCSCommand
{
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);

    serverBinder.setProperty("monitoredTopics", "pne_portal,0");

    return serverBinder;
  }
}

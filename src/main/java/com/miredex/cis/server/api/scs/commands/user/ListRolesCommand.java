/*
 * Builds the binder for listing roles: after the parent fills it, one change monitor named "users"
 * with time 0 becomes the only query subject.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.util.ArrayList;
import java.util.List;

public class ListRolesCommand extends SCSCommand
{
  // Cached class reference, loaded on first use
  static Class changedMonitorClass;

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);

    // The class is resolved by name on the first call and reused after that; the API creates the
    // monitor instance from it.
    ISCSChangedMonitor changeMonitor = (ISCSChangedMonitor)getUcpmApi().createObject(changedMonitorClass == null ? (changedMonitorClass = loadCommandClass("com.miredex.cis.client.api.scs.ISCSChangedMonitor")) : changedMonitorClass);
    changeMonitor.setName("users");
    changeMonitor.setTime(0L);
    List querySubjects = new ArrayList();
    querySubjects.add(changeMonitor);

    serverBinder.setQuerySubjects(querySubjects);

    return serverBinder;
  }

  static Class loadCommandClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked lookup failure into an unchecked error, so callers need not declare it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

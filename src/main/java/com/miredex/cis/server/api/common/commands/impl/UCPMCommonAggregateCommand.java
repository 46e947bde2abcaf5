/*
 * Base for commands that run once per adapter context and merge the outputs. execute walks every
 * context in the common context, resolves each adapter's config, asks the subclass through
 * _executeActive for that adapter's result, and files each non-null result into a
 * UCPMAggregateResultMap. The filled map then goes to _aggregateResults, which by default wraps it
 * in an ICISCommonSearchResponse built by the object factory. Subclasses supply _executeActive and
 * may override _aggregateResults.
 */
package com.miredex.cis.server.api.common.commands.impl;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.context.IContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

public abstract class UCPMCommonAggregateCommand extends UCPMCommonCommand
{
  /**
   * Cache for the result of loadClass, filled on first use by _aggregateResults.
   */
  static Class searchResponseClass;

  public Object execute(ICommandExecutionContext executeContext)
    throws CommandException
  {
    Collection contexts = getCommonContext().getContexts();
    try {
      UCPMAggregateResultMap aggregateResultMap = new UCPMAggregateResultMap();
      Iterator it = contexts.iterator();
      while (it.hasNext()) {
        IContext context = (IContext)it.next();
        // The config is requested under the type "scs". Its own type then decides which map of the
        // result map the entry lands in.
        IAdapterConfig adapterConfig = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getConfig(context.getAdapterName(), "scs");

        // Each context is cast to ISCSContext, so a context of another kind fails here with a
        // ClassCastException.
        Object result = _executeActive((ISCSContext)context, executeContext);
        if (result != null) {
          aggregateResultMap.addResult(adapterConfig, result);
        }

      }

      // With no contexts, or only null results, an empty map is still passed on.
      return _aggregateResults(aggregateResultMap, executeContext);
    } catch (RemoteException exp) {
      // A RemoteException from any adapter ends the loop and surfaces as a CommandException.
      throw new CommandException(exp);
    }
  }

  protected abstract Object _executeActive(ISCSContext context, ICommandExecutionContext executeContext)
    throws CommandException, RemoteException;

  protected Object _aggregateResults(UCPMAggregateResultMap responseMap, ICommandExecutionContext executeContext)
    throws CommandException, RemoteException
  {
    return getObjectFactory(executeContext).createObject((searchResponseClass == null) ? (searchResponseClass = loadClass("com.miredex.cis.client.api.common.search.ICISCommonSearchResponse")) : searchResponseClass, responseMap, null);
  }

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns a missing class into an Error rather than a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

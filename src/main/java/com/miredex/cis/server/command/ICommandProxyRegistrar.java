/*
 * Registry contract that maps command names to ICommandProxy instances and reports how many are
 * registered and which ones.
 */
package com.miredex.cis.server.command;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandProxy;

import java.util.Map;

public interface ICommandProxyRegistrar {

  public void registerCommandProxy(String commandName, ICommandProxy proxy) throws CommandException;

  public int getCommandCount();

  public Map getRegisteredProxies();
}

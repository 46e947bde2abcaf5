/*
 * Server-side command application contract: a server is set up once from an ICommandServerConfig,
 * then exposes its proxy registrar, configuration and event router, and is released with shutdown.
 */
package com.miredex.cis.server.command;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.event.ICommandEventRouter;

public interface ICommandServer extends ICommandApplication {

  public void shutdown();

  public void initialize(ICommandServerConfig serverConfig) throws CommandException;

  public ICommandProxyRegistrar getCommandProxyRegistrar();

  public ICommandServerConfig getServerConfig();

  public ICommandEventRouter getEventRouter();

}

package com.miredex.cis.server.command;

import com.miredex.cis.client.command.ICommandApplicationConfig;

/*
* This interface represents the configuration of a CommandServer.
*/
public interface ICommandServerConfig extends ICommandApplicationConfig {

  /*
   * Returns the port that the remote access should be available on via RMI
   *
   * @return The port to make the CommandServer available at.
   */
  public int getRmiPort();

  /**
   * @return True if the CommandServer requires that a JNDI adapter be available at startup time in order
   *         to run, false otherwise.
   */
  public boolean isJndiRequired();

  /**
   * Directory used for file transfer by the server.
   */
  public String getFileTransferDirectory();

  /**
   * Adapter configuration reference for the server.
   */
  public String getAdapterConfig();
}

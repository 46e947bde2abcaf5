package com.miredex.cis.server.adapter;

import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.support.pool.IResourcePool;

/**
 *  Adapter context of each client request
 *
 *
 */

public interface IAdapterContext
    extends ICommandExecutionContext
{

  /**
   * Retrieve the appropriate resource pool for this adapter
   *
   * @return resource pool on which to obtain connections
   */
  public IResourcePool getConfiguredResourcePool();


}

/*
 * Declares one execution hook that takes an SCS context, two strings, a data binder and an int,
 * returns an Object, and may throw CommandException.
 */
package com.miredex.cis.server.api.scs;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

import cyvanor.data.LWDataBinder;

public abstract interface ISCSCommandExecutorProxy
{
  public abstract Object execute(ISCSContext paramISCSContext, String paramString1, String paramString2, LWDataBinder paramLWDataBinder, int paramInt)
    throws CommandException;
}

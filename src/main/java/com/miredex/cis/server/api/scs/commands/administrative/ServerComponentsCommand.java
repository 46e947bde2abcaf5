/*
 * Subclasses SCSCommand without adding any members, so all of its behaviour comes from SCSCommand.
 */
package com.miredex.cis.server.api.scs.commands.administrative;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ServerComponentsCommand
  extends SCSCommand
{
}

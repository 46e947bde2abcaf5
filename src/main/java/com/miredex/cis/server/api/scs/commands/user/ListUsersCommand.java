/*
 * Declares no members; all behaviour comes from SCSCommand.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ListUsersCommand extends SCSCommand
{
}

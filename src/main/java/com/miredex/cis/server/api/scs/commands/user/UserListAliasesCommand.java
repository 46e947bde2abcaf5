/*
 * List-aliases command adding no members; SCSCommand supplies all its behavior.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class UserListAliasesCommand extends SCSCommand {

}

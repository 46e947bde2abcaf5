/*
 * Edit-user command whose behavior is entirely inherited from AbstractCreateEditUserCommand.
 */
package com.miredex.cis.server.api.scs.commands.user;

public class UserEditUserCommand extends AbstractCreateEditUserCommand {
	
}

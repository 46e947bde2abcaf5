/*
 * Edit-alias command whose behavior is entirely inherited from UserCreateAliasCommand.
 */
package com.miredex.cis.server.api.scs.commands.user;

public class UserEditAliasCommand extends UserCreateAliasCommand {
}

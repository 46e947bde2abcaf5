package com.miredex.cis.server.api.scs.commands.user;

/**
* Command to create a new user.
*/
public class UserCreateUserCommand extends AbstractCreateEditUserCommand
	{
	}

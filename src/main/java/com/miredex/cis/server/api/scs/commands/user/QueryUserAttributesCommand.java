package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command for querying the attributes (roles and accounts) of one user.
 */
public class QueryUserAttributesCommand extends SCSCommand
	{
	/**
	 * User name instance.
	 */
	protected String m_userName = null;

	/**
	 * User name.
	 *
	 * @return The user name.
	 */
	public String getUserName()
		{
		return m_userName;
		}

	/**
	 * User name.
	 *
	 * @param userName The user name.
	 */
	public void setUserName(String userName)
		{
		m_userName = userName;
		}

	/**
	 * Sends the user name under "userName", as the credential validation does.
	 * @param serverBinder - the server binder object to be used in the cgi calls
	 * @return ISCSServerBinder - the populated binder obj
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
		{
		// The base class fills its properties first, and the user name is added to the binder it
		// returns, which may not be the one passed in.
		serverBinder = super.populateBinder(serverBinder);
		serverBinder.setProperty("userName", getUserName());
		return serverBinder;
		}

	/**
	 * Validates that the user name is set before the request is made.
	 * @throws ParameterValidationException - if the user name is missing.
	 */
	public void validate() throws ParameterValidationException
		{
		// Base checks run first, so their errors are thrown before the user name is looked at.
		super.validate();

		// Only null is rejected; an empty user name passes validation.
		if (getUserName() == null)
			{
			ParameterValidationException exp = getException(null);
			exp.addError("userName", getErrorMessage("errorFieldRequired", "userName"));
			throw exp;
			}
		}
	}

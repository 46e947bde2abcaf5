package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command for deleting a user name.
 * 
 */
public class UserDeleteUserCommand extends SCSCommand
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
	 * User name
	 *  
	 * @param userName The user name.
	 */
	public void setUserName(String userName)
		{
		m_userName = userName;
		}
	
	/** 
	 * Method that generates the binder obj to pass in through the cgi calls
	 * to the content server
	 * @param serverBinder - the server binder object to be used in the cgi calls
	 * @return ISCSServerBinder - the populated binder obj with the right args
	 * required by the cgi call
	 */	
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
		{
		serverBinder = super.populateBinder(serverBinder);

		// A null user name sends no dName property; validate() rejects a null user name before a
		// request is made.
		if (getUserName() != null)
			{
		    serverBinder.setProperty("dName", getUserName());						
			}		
		
		return serverBinder;								
		}	
		
	/**
	 * Method that validates that all of the required info is set before the
	 * request is made to the content server.
	 * @throws ParameterValidationException - if the user name is missing.
	 */	
	public void validate() throws ParameterValidationException
		{
		// Checks in the base class run before the user name is checked.
		super.validate();
		
		if (getUserName() == null)
			{
			ParameterValidationException exp = getException(null);
			// The error is recorded under the key "userName", but the message is built from
			// "name".
			exp.addError("userName", getErrorMessage("errorFieldRequired", "name"));
			throw exp;
			}
		}
	}

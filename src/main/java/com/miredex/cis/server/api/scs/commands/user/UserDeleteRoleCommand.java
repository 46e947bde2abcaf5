package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command for deleting a user's role.
 * 
 */
public class UserDeleteRoleCommand extends SCSCommand
	{
	/**
	 * Role name instance.
	 */
	protected String m_roleName = null;

	/**
	 * User role name (dRoleName) ... The name of the role that should be removed.
	 * 
	 * @return The user role name (dRoleName).
	 */
	public String getRoleName()
		{
		return m_roleName;
		}

	/**
	 * User role name (dRoleName) ... The name of the role that should be removed
	 *  
	 * @param roleName The user role name (dRoleName).
	 */
	public void setRoleName(String roleName)
		{
		m_roleName = roleName;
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
		
        // dRoleName is set even when the role name is null, unlike dAlias and dName in the other
        // delete commands; validate() rejects a null role name before a request is made.
        serverBinder.setProperty("dRoleName", getRoleName());
		
		return serverBinder;								
		}	
	/**
	 * Method that validates that all of the required info is set before the
	 * request is made to the content server.
	 * @throws ParameterValidationException - if the role name is missing.
	 */	
	public void validate() throws ParameterValidationException
		{
		// Checks in the base class run before the role name is checked.
		super.validate();
		
		// The error is collected and thrown below, the same way as in the create commands.
		ParameterValidationException exp = null;
		if (getRoleName() == null)
			{
			exp = getException(exp);
			exp.addError("roleName", getErrorMessage("errorFieldRequired", "roleName"));
			}
				
		if (exp != null)
			{
			// Nothing is thrown when a role name is set.
			throw exp;
			}
		}
	}

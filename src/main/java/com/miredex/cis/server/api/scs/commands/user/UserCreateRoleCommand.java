package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.user.ISCSUserRole;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command to add a new role to the system.
 * 
 */
public class UserCreateRoleCommand extends SCSCommand
	{
	/**
	 * User role instance.
	 */
	protected ISCSUserRole m_userRole = null;
		
	/**
	 * Default constructor.
	 */
	public UserCreateRoleCommand()
		{
		// The role is given later through setUserRole, so nothing needs to be set up here.
		super();
		}
		
	/**
	 * Method to retrieve the user role.
	 * 
	 * @return The user role.
	 */
	public ISCSUserRole getUserRole()
		{
		return m_userRole;
		}
	
	/**
	 * Method to set the user role.
	 *
	 * @param userRole The user role. 
	 */	
	public void setUserRole(ISCSUserRole userRole)
		{
		m_userRole = userRole;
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
        // The role is merged with no null check, unlike the alias command; validate() is what
        // rejects a null role.
        serverBinder.mergeObject(getUserRole());
		return serverBinder;								
		}
		
	/**
	 * Method that validates that all of the required info is set before the
	 * request is made to the content server.
	 * @throws ParameterValidationException - if a required field or property
	 * is missing.
	 */	
	public void validate() throws ParameterValidationException
		{
		super.validate();

		// Errors are collected so that every problem is reported in a single exception.
		ParameterValidationException exp = null;
		
		// Validate required fields.
		if (getUserRole() == null)
			{
			exp = getException(exp);
			exp.addError("userRole", getErrorMessage("errorFieldRequired", "userRole"));
			}
		else
			{
			// Only the name is required; no other property of the role is checked.
			if (getUserRole().getName() == null)
				{
				exp = getException(exp);
				exp.addError("userRole", getErrorMessage(
					"errorPropertyOnField", new String[]{"userRole", "name"}));
				}
			}
			
		// Throw exception.
		if ( exp != null)
			{
			// Nothing is thrown when the role and its name are both present.
			throw exp;
			}
		}
	}

package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command to remove an alias from the system.
 * 
 */
public class UserDeleteAliasCommand extends SCSCommand
	{
	/**
	 * Alias name instance.
	 */
	protected String m_name = null;
		
	/**
	 * Default constructor.
	 */
	public UserDeleteAliasCommand()
		{
		// The alias name is given later through setName.
		super();
		}
		
	/**
	 * Method to retrieve the name.
	 * 
	 * @return The alias name.
	 */
	public String getName()
		{
		return m_name;
		}
	
	/**
	 * Method to set the name.
	 *
	 * @param name The name. 
	 */	
	public void setName(String name)
		{
		m_name = name;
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

		// A null name sends no dAlias property; validate() rejects a null name before a request is
		// made.
		if (getName() != null)
			{
		    serverBinder.setProperty("dAlias", getName());
			}
					
		return serverBinder;								
		}
	
	/**
	 * Method that validates that all of the required info is set before the
	 * request is made to the content server.
	 * @throws ParameterValidationException - if the name is missing.
	 */	
	public void validate() throws ParameterValidationException
		{
		// Checks in the base class run before the name is checked.
		super.validate();

		// Validate required fields.
		if (getName() == null)
			{
			// There is only one check here, so a fresh exception is created and thrown at once
			// instead of being collected.
			ParameterValidationException exp = getException(null);
			exp.addError("name", getErrorMessage("errorFieldRequired", "name"));
			throw exp;
			}
		}
	}

package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.user.ISCSUserAlias;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Command to create a new alias.
 * 
 */
public class UserCreateAliasCommand extends SCSCommand
	{
    /**
     * Field names this command maps onto its alias; nothing in this class reads the list.
     */
    protected static List s_fieldList = Arrays.asList(new String[]{"name", "description"});
	
	/**
	 * Alias instance.
	 */
	protected ISCSUserAlias m_alias = null;
	
	/**
	 * The list of users.
	 */
	protected List m_users = null;
	
	/**
	 * Default constructor.
	 */
	public UserCreateAliasCommand()
		{
		super();
		}
		
	/**
	 * Method to retrieve the alias.
	 * 
	 * @return The new alias.
	 */
	public ISCSUserAlias getAlias()
		{
		return m_alias;
		}
	
	/**
	 * Method to set the new alias.
	 *
	 * @param alias The new alias. 
	 */	
	public void setAlias(ISCSUserAlias alias)
		{
		m_alias = alias;
		}
		
	/**
	 * Method to retrieve the users for the new alias.
	 * 
	 * @return The list of users for the new alias.
	 */
	public List getUsers()
		{
		return m_users;
		}
	
	/**
	 * Method to set a list of users for the new alias.
	 * 
	 * @param users The list of new users for the alias.
	 */	
	public void setUsers(List users)
		{
		m_users = users;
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
		// The base binder goes in first so the properties set below are added on top of it.
		serverBinder = super.populateBinder(serverBinder);

		if (getAlias() != null)
			{
                // The alias's properties are merged into the binder only when an alias is set;
                // validate() rejects a null alias before a request is made.
                serverBinder.mergeObject(getAlias());
			}
			
		// A null list sends no AliasUsersString property, while an empty list sends an empty
		// string.
		if (getUsers() != null)
			{
			// Users are passed as one newline-separated string.
			StringBuffer sb = new StringBuffer();
			// Each element is added with its toString form and only the elements in between get a
			// newline, so there is no trailing separator. For example, the users a, b and c become
			// "a\nb\nc".
			for (Iterator it = getUsers().iterator(); it.hasNext(); )
				{
				sb.append(it.next());
				if (it.hasNext())
					{
					sb.append("\n");
					}			
				}
		    serverBinder.setProperty("AliasUsersString", sb.toString());	
			}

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

		// Errors are collected into one exception so a single throw reports every missing property
		// at once.
		ParameterValidationException exp = null;
		
		// Validate required fields.
		if (getAlias() == null)
			{
			exp = getException(exp);
			exp.addError("alias", getErrorMessage("errorFieldRequired", "alias"));
			}
		else
			{
			// Name and description are checked on their own, so an alias that lacks both gives two
			// errors under "alias".
			if (getAlias().getName() == null)
				{
				exp = getException(exp);
				exp.addError("alias", getErrorMessage(
					"errorPropertyOnField", new String[]{"alias", "name"}));
				}
			if (getAlias().getDescription() == null)
				{
				exp = getException(exp);
				exp.addError("alias", getErrorMessage(
					"errorPropertyOnField", new String[]{"alias", "description"}));
				}
			}
			
		// Throw exception.
		if ( exp != null)
			{
			// Nothing is thrown when every check passes.
			throw exp;
			}
		}
	}

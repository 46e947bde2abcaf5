/*
 * Carries a user role for an edit-role request and copies selected role properties into the server
 * binder. It rejects a missing role, or one lacking a name or a group name.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.user.ISCSUserRole;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class UserEditRoleCommand extends SCSCommand {

	protected ISCSUserRole m_userRole = null;



	
	/**
	 * @return the userRole
	 */
	public ISCSUserRole getUserRole() {
		return m_userRole;
	}

	/**
	 * @param userRole the userRole to set
	 */
	public void setUserRole(ISCSUserRole userRole) {
		this.m_userRole = userRole;
	}


	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		serverBinder = super.populateBinder(serverBinder);
		// Only name, groupName and accessRights are listed for the merge. accessRights is merged
		// even though validate never checks it.
		serverBinder.mergeObject(getUserRole(),StringTools.getListFromCsv("name,groupName,accessRights"));
		
		return serverBinder;
	}


	public void validate() throws ParameterValidationException
	{
		// Superclass checks run first; if they throw, the role errors below are never reported.
		super.validate();
		
		ParameterValidationException exp = null;

		//validate the information in the user role object
		if(getUserRole()==null)
		{
			// The accumulated exp is passed along, so both name and groupName missing end up as
			// two errors in one thrown exception.
			exp = getException(exp);
			exp.addError("userRole",getErrorMessage("errorFieldRequired","userRole"));
		}
		else
		{
			if(getUserRole().getName()==null)
			{
				exp = getException(exp);
				exp.addError("userRole",getErrorMessage("errorPropertyOnField",new String[]{"userRole","name"}));
			}
			if(getUserRole().getGroupName()==null)
			{
				exp = getException(exp);
				exp.addError("userRole",getErrorMessage("errorPropertyOnField",new String[]{"userRole","groupName"}));
				
			}
											
		}
		if(exp!=null)
			throw exp;
	}	
	
}

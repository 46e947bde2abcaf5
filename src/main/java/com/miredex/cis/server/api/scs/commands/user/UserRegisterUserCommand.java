/*
 * Carries a user object for registration and merges the whole object into the server binder when
 * one is set. It rejects a missing object or a missing user name.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.user.ISCSUserObject;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class UserRegisterUserCommand extends SCSCommand {
	
	protected ISCSUserObject m_userObject = null;
	
	/**
	 * @return the userObject
	 */
	public ISCSUserObject getUserObject() {
		return m_userObject;
	}

	/**
	 * @param userObject the userObject to set
	 */
	public void setUserObject(ISCSUserObject userObject) {
		this.m_userObject = userObject;
	}
	
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		serverBinder = super.populateBinder(serverBinder);
		// With no user object, the binder holds only what the superclass added.
		if(getUserObject()!=null)
		{
			serverBinder.mergeObject(getUserObject());
		}
		return serverBinder;
	}	

	public void validate() throws ParameterValidationException
	{
		// This validate runs only the checks below, without calling super.validate().
		ParameterValidationException exp = null;

		//validate the information in the user object
		if(getUserObject()==null)
		{
			// A null object yields a single error; userName is checked only on a non-null object.
			exp = getException(exp);
			exp.addError("userObject",getErrorMessage("errorFieldRequired","userObject"));
		}
		else if(getUserObject().getUserName()==null)
		{
			exp = getException(exp);
			exp.addError("userObject",getErrorMessage("errorPropertyOnField",new String[]{"userObject","userName"}));
		}
		if(exp!=null)
			throw exp;
	}	
	
	
}

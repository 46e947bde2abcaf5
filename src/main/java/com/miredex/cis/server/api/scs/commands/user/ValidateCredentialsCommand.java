package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.user.ISCSUserObject;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ValidateCredentialsCommand extends SCSCommand {

    protected ISCSUserObject m_userObject = null;
    protected String m_userName = null;
    protected String m_password = null;
    protected boolean m_authenticateUser = false;
    protected boolean m_retrieveAccounts = false;
    protected boolean m_retrieveExtendedInfo = false;

    public ISCSUserObject getUserObject()
    {
	return m_userObject;
    }

    public void setUserObject(ISCSUserObject userObject)
    {
	this.m_userObject = userObject;
    }

    //Not read when populating the binder; authentication is requested whenever a password is set.
    public boolean isAuthenticateUser()
    {
	return m_authenticateUser;
    }

    public void setAuthenticateUser(boolean authenticateUser)
    {
	this.m_authenticateUser = authenticateUser;
    }

    //Whether the accounts of the user are requested.
    public boolean isRetrieveAccounts()
    {
	return m_retrieveAccounts;
    }

    public void setRetrieveAccounts(boolean retrieveAccounts)
    {
	this.m_retrieveAccounts = retrieveAccounts;
    }

    //Whether the extended information of the user is requested.
    public boolean isRetrieveExtendedInfo()
    {
	return m_retrieveExtendedInfo;
    }

    public void setRetrieveExtendedInfo(boolean retrieveExtendedInfo)
    {
	this.m_retrieveExtendedInfo = retrieveExtendedInfo;
    }

    /**
     * @return the userName
     */
    public String getUserName()
    {
	return m_userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName)
    {
	this.m_userName = userName;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
	return m_password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password)
    {
	this.m_password = password;
    }

    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
    {
	serverBinder = super.populateBinder(serverBinder);
	// userName is set on every call, even when it is null.
	serverBinder.setProperty("userName", getUserName());
	// A password also sends authenticateUser=1. Without a password, neither property is set.
	if (getPassword() != null)
	{
	    serverBinder.setProperty("userPassword", getPassword());
	    serverBinder.setProperty("authenticateUser", "1");
	}
	// The value is inverted: retrieveAccounts true sends hasSecurityInfo=0, and false sends 1.
	serverBinder.setProperty("hasSecurityInfo", ((isRetrieveAccounts()) ? "0" : "1"));
	// getUserInfo is only ever set to 1; when extended info is not wanted, the property is left
	// out rather than sent as 0.
	if (isRetrieveExtendedInfo())
	    serverBinder.setProperty("getUserInfo", "1");

	return serverBinder;
    }
}

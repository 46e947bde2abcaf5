/*
 * Exposes a user record as typed getters and setters over the inherited string-keyed property
 * store, each accessor reading or writing one fixed key such as "email", "userOrgPath" or
 * "userSourceFlags". Its own message bundle is placed ahead of the bundles its superclasses
 * contribute. When data is merged from a data binder, the property filter is set to the standard
 * one.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.impl.SCSAPIUtil;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSUserObject;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class SCSUserObject extends SCSPropertiesObject implements ISCSUserObject
{
	
	/**
	 * Loaded once when the class initializes; if the bundle cannot be found, getBundle throws
	 * MissingResourceException and initialization of the class fails.
	 */
	protected static final ResourceBundle s_res =	
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.user.resources.userobject");
	
	
    /**
     * Lets the superclass fill the list first, then inserts this bundle at index 0 so it comes
     * before every bundle added higher up in the hierarchy.
     */
    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }
	
    /**
     * The source object is not consulted: every merge passes a newly created standard filter to
     * setPropertyFilter, whatever the source holds.
     */
    protected void applyMergeFilterForDataBinder(ISCSObject sourceObject)
    {
    	setPropertyFilter(SCSAPIUtil.createStandardFilter());
    }
    
    
	public String getEmail()
	{
		return getStringProperty("email");
	}
	
	public void setEmail(String email)
	{
		setStringProperty("email", email);
	}
	
	public String getUserName()
	{
		return getStringProperty("userName");
	}

	public void setUserName(String userName)
	{
		setStringProperty("userName", userName);
	}
	
	public String getFullName()
	{
		return getStringProperty("fullName");
	}
	
	public void setFullName(String fullName)
	{
		setStringProperty("fullName", fullName);
	}
	
	/**
	 * Only a getter is defined for arriveDate; the value comes from the inherited date accessor
	 * under that key.
	 */
	public Date getArriveDate()
	{
		return getDateProperty("arriveDate");
	}
	
	public String getAuthType()
	{
		return getStringProperty("authType");
	}
	
	public void setAuthType(String authType)
	{
		setStringProperty("authType", authType);
	}
	
	public String getLocale()
	{
		return getStringProperty("locale");
	}
	
	public void setLocale(String locale)
	{
		setStringProperty("locale", locale);
	}
	
	public String getUserType()
	{
		return getStringProperty("userType");
	}
	
	public void setUserType(String userType)
	{
		setStringProperty("userType", userType);
	}
	
	public String getUserOrgPath()
	{
		return getStringProperty("userOrgPath");
	}
	
	public void setUserOrgPath(String userOrgPath)
	{
		setStringProperty("userOrgPath", userOrgPath);
	}
	
	public String getUserSourceFlags()
	{
		return getStringProperty("userSourceFlags");
	}
	
	public void setUserSourceFlags(String flags)
	{
		setStringProperty("userSourceFlags", flags);
	}
	
	public String getUserSourceOrgPath()
	{
		return getStringProperty("userSourceOrgPath");
	}
	
	public void setUserSourceOrgPath(String sourceOrgPath)
	{
		setStringProperty("userSourceOrgPath", sourceOrgPath);
	}
	/**
	 * Like arriveDate, userChangedDate has no setter in this class and is read through the date
	 * accessor.
	 */
	public Date getUserChangedDate()
	{
		return getDateProperty("userChangedDate");
	}
	
	/**
	 * Read-only here; it is returned as the raw string stored under "passwordEncoding".
	 */
	public String getPasswordEncoding()
	{
		return getStringProperty("passwordEncoding");
	}
	
	public String getPassword()
	{
		return getStringProperty("password");
	}
	
	/**
	 * Stored as an ordinary string property under "password", the same way as every other field in
	 * this class.
	 */
	public void setPassword(String password)
	{
		setStringProperty("password", password);
	}
}

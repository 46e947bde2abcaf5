/*
 * Server response to a role action that offers its "securityGroups" and "roles" result sets as
 * lists typed by ISCSUserSecurityGroup and ISCSUserRole. Each element interface is resolved by
 * name the first time it is needed and kept in a static field, which is shared across all
 * responses.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserRoleActionResponse extends SCSServerResponse implements ISCSUserRoleActionResponse
{
	public final static ResourceBundle s_res = 
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.user.resources.useraddroleresponse");

	static Class securityGroupClass;
	static Class userRoleClass;
	
	protected List _getBundleList(List bundleList)
	{
		bundleList = super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		return bundleList;
	}

	public List getSecurityGroups()
	{
		// The name is assembled as package plus '.' plus simple name, giving
		// "com.miredex.cis.client.api.scs.user.ISCSUserSecurityGroup".
		return getResultSet(
		  "securityGroups",
			  securityGroupClass == null ?
			  (securityGroupClass = classForName("com.miredex.cis.client.api.scs.user" +
						   '.' + "ISCSUserSecurityGroup")) : securityGroupClass);
	}

	public List getRoles()
	{
		return getResultSet(
		  "roles",
		  userRoleClass == null ? (userRoleClass = classForName(
		  "com.miredex.cis.client.api.scs.user" +
				   '.' + "ISCSUserRole")) : userRoleClass);
	}

	/**
	 * A missing interface shows up as NoClassDefFoundError rather than as a checked exception, so
	 * the getters declare none.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

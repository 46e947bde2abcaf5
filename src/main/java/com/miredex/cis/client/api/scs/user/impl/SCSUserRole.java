/*
 * Adds a group name to the inherited security object, which already supplies the name and access
 * rights.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.user.ISCSUserRole;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserRole extends SCSUserSecurityObject
	implements ISCSUserRole
{
	protected static final ResourceBundle s_res =	
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.user.resources.userrole");

    protected List _getBundleList(List bundleList)
    {
        // The parent prepends its own bundle first and this one is then inserted in front of it,
        // giving [userrole, usersecurityobject, ...] at the head of the list.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }
	
	public String getGroupName()
	{
		return getStringProperty("groupName");
	}
	
	public void setGroupName(String groupName)
	{
		setStringProperty("groupName", groupName);
	}
}

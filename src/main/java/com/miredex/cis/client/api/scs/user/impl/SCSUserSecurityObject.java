/*
 * Common base for named security entries that carry an integer access-rights value, which is kept
 * in the property store as a string like every other property.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSUserSecurityObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserSecurityObject extends SCSPropertiesObject
	implements ISCSUserSecurityObject
{
	protected static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.user.resources.usersecurityobject");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }
	
	public int getAccessRights()
	{
		// Passes 0 as the default value to getIntProperty.
		return getIntProperty("accessRights", 0);
	}
	
	public void setAccessRights(int rights)
	{
		// Stores the decimal text, so setAccessRights(7) writes "7", which getAccessRights then
		// reads through getIntProperty.
		setStringProperty("accessRights", String.valueOf(rights));
	}
	
	public String getName()
	{
		return getStringProperty("name");
	}
	
	public void setName(String name)
	{
		setStringProperty("name", name);
	}
}

/*
 * Gives a read-only view of a security group, with its name and description taken from the
 * inherited property store; this class defines no setters.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSUserSecurityGroup;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserSecurityGroup extends SCSPropertiesObject
	implements ISCSUserSecurityGroup
{
	public static final ResourceBundle s_res =
	  ResourceBundle.getBundle("com.miredex.cis.client.api.scs.user.resources.usersecuritygroup");

    protected List _getBundleList(List bundleList)
    {
        // After the superclass fills the list, this bundle is inserted at index 0, ahead of the
        // ones the superclass added.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

	public String getName()
	{
		return getStringProperty("name");
	}
	
	public String getDescription()
	{
		return getStringProperty("description");
	}
}

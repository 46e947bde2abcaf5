/*
 * Gives a read-only view of a workflow whose name, description, status, type, project, security
 * group, completion date and collaboration flag are read from named properties. The workflow ID is
 * produced by passing the ISCSWorkflowID interface to the inherited copyObject. That Class is
 * resolved by name once and cached in a static field.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class SCSWorkflow extends SCSPropertiesObject
	implements ISCSWorkflow
{
	
	protected static final ResourceBundle s_res = 
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflow");
	
	/**
	 * Null until the first getWorkflowID call resolves it; shared by every instance.
	 */
	static Class workflowIdClass;
	
    protected List _getBundleList(List bundleList)
    {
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

	public Date getCompletionDate()
	{
		return getDateProperty("completionDate"); 
	}

	public boolean isCollaboration()
	{
		// The default passed to getBooleanProperty is false.
		return getBooleanProperty("collaboration", false);
	}

	public String getProjectID()
	{
		return getStringProperty("projectID");
	}

	public String getSecurityGroup()
	{
		return getStringProperty("securityGroup");
	}
	
	public ISCSWorkflowID getWorkflowID()
	{
		 // The cast depends on copyObject returning an instance of the class it is given; on the
		 // first call the interface is looked up and stored before it is passed in.
		 return (ISCSWorkflowID) copyObject(workflowIdClass == null ?
		  (workflowIdClass = classForName("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID"))
		  : workflowIdClass);
	}
	
	public String getWorkflowStatus()
	{
		return getStringProperty("workflowStatus");
	}
	
	public String getWorkflowType()
	{
		return getStringProperty("workflowType");
	}
	
	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError so that getWorkflowID declares no
	 * checked exception.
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

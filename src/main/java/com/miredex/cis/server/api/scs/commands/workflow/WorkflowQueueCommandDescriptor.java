package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Descriptor class for the WorkflowQueue command
 */

public class WorkflowQueueCommandDescriptor
	extends CommandResourceBundleDescriptor
{
	/**
	 * Category for the command.
	 */
	protected String getCategoryName()
	{
		return "active.workflow";
	}
	
	/**
	 * Describes this command.
	 */
	public String getDescription()
	{
		return "Retrieve the workflow queue for the current user.";
	}
	
	/**
	 * Fields that have been built up based on the information in this descriptor.
	 */
	protected Map m_fields = new HashMap();
	public Collection getFields()
	{
		// A fresh list each call, in HashMap order.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}

	/**
	 * Methods that have been constructed based on the information in this descriptor.
	 */
	protected List m_methods = new ArrayList();
	public Collection getMethods()
	{
		// The internal list is returned directly.
		return m_methods;
	}

	/**
	 * Construct new instance and call any class-specific initialization.
	 */
	public WorkflowQueueCommandDescriptor()
	{
		super();
		// Must run after super() so getFriendlyName and getDescription can be used for each field.
		initializeFields();
	}

	/**
	 * Initialize fields.
	 */
	protected void initializeFields()
	{
		// field can be initialized here and added in the methodList as required.
		CommandField field = null;
		// field "requestModifier":
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		// field "SCSContext":
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		// Parameter lists below look fields up by these keys.
		m_fields.put("SCSContext", field);

		List parameterList = null;

		// method "getWorkflowQueueForUser":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("SCSContext"));
		// Overload 1 takes only the context; overload 2 adds requestModifier ahead of it.
		m_methods.add(new CommandMethod("getWorkflowQueueForUser", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueueResponse", parameterList, "active", 1));

		// method "getWorkflowQueueForUser":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		// Both overloads return the same response type and differ only by the leading
		// requestModifier.
		m_methods.add(new CommandMethod("getWorkflowQueueForUser", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueueResponse", parameterList, "active", 2));

	}
}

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
 * Descriptor class for the WorkflowStart command
 * 
 */
public class WorkflowStartCommandDescriptor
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
		return "Start a basic workflow.";
	}
	
	/**
	 * Fields that have been built up based on the information in this descriptor.
	 */
	protected Map m_fields = new HashMap();
	public Collection getFields()
	{
		// A fresh copy per call, in HashMap order.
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
		// Returns the internal list without copying.
		return m_methods;
	}

	/**
	 * Construct new instance and call any class-specific initialization.
	 */
	public WorkflowStartCommandDescriptor()
	{
		super();
		// Fields are built after super() returns.
		initializeFields();
	}

	/**
	 * Initialize fields.
	 */
	protected void initializeFields()
	{
		// field can be initialized here and added in the methodList as required.
		CommandField field = null;
		// field "workflowName":
		field = new CommandField("workflowName", getFriendlyName("workflowName"), getDescription("workflowName"), "text", "false".equals("false"), null, "java.lang.String");
		m_fields.put("workflowName", field);
		// field "securityGroup":
		field = new CommandField("securityGroup", getFriendlyName("securityGroup"), getDescription("securityGroup"), "text", "false".equals("false"), null, "java.lang.String");
		// Every key put here must match a later get in a parameter list.
		m_fields.put("securityGroup", field);
		// field "requestModifier":
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		// field "SCSContext":
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);

		List parameterList = null;

		// method "startWorkflow":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("workflowName"));
		parameterList.add(m_fields.get("securityGroup"));
		// Overload 1 takes context, workflow name, then security group.
		m_methods.add(new CommandMethod("startWorkflow", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStartResponse", parameterList, "active", 1));

		// method "startWorkflow":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("workflowName"));
		parameterList.add(m_fields.get("securityGroup"));
		// Overload 2 is the same with requestModifier in front.
		m_methods.add(new CommandMethod("startWorkflow", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStartResponse", parameterList, "active", 2));

	}
}

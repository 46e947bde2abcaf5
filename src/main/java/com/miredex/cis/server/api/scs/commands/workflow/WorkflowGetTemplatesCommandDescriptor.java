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
 * Descriptor class for the WorkflowGetTemplates command
 */

public class WorkflowGetTemplatesCommandDescriptor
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
		return "Returns a list of all workflow templates and their descriptions.";
	}
	
	/**
	 * Fields that have been built up based on the information in this descriptor.
	 */
	protected Map m_fields = new HashMap();
	/**
	 * Returns a fresh list each call, so callers may change it without touching m_fields; HashMap
	 * gives no fixed order.
	 */
	public Collection getFields()
	{
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}

	/**
	 * Methods that have been constructed based on the information in this descriptor.
	 */
	protected List m_methods = new ArrayList();
	/**
	 * Returns the live list, so a caller that adds to it changes this descriptor.
	 */
	public Collection getMethods()
	{
		return m_methods;
	}

	/**
	 * Construct new instance and call any class-specific initialization.
	 */
	public WorkflowGetTemplatesCommandDescriptor()
	{
		super();
		// Runs after the base constructor, so the field initializers of m_fields and m_methods
		// have already run and the maps exist.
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
		// The last argument to CommandField is the Java type the field takes.
		m_fields.put("requestModifier", field);
		// field "SCSContext":
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		// Keys in m_fields must match the names looked up when the parameter lists are built
		// below, or get returns null and a null parameter is added.
		m_fields.put("SCSContext", field);

		List parameterList = null;

		// method "getWorkflowTemplates":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("SCSContext"));
		// Two overloads share the name; the trailing 1 and 2 tell them apart, and the second adds
		// requestModifier ahead of the context.
		m_methods.add(new CommandMethod("getWorkflowTemplates", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplatesResponse", parameterList, "active", 1));

		// method "getWorkflowTemplates":
		parameterList = new ArrayList();
		// Parameter order here is the order callers pass arguments, with requestModifier first.
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		m_methods.add(new CommandMethod("getWorkflowTemplates", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplatesResponse", parameterList, "active", 2));

	}
}

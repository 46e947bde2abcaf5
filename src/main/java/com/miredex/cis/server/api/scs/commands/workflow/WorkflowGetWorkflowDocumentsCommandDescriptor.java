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
 * Descriptor class for the WorkflowGetWorkflowDocuments command
 */

public class WorkflowGetWorkflowDocumentsCommandDescriptor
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
		return "Returns a list of content item revisions that are in a specific workflow";
	}
	
	/**
	 * Fields that have been built up based on the information in this descriptor.
	 */
	protected Map m_fields = new HashMap();
	/**
	 * A new copy on each call; order follows the HashMap and is not stable.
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
	 * Hands out the internal list itself, not a copy.
	 */
	public Collection getMethods()
	{
		return m_methods;
	}

	/**
	 * Construct new instance and call any class-specific initialization.
	 */
	public WorkflowGetWorkflowDocumentsCommandDescriptor()
	{
		super();
		// Fields must exist before any method is built, because the parameter lists read them from
		// m_fields.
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
		// Every field key used later in a parameter list has to be put in m_fields first.
		m_fields.put("workflowName", field);
		// field "requestModifier":
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		// field "SCSContext":
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);

		List parameterList = null;

		// method "getWorkflowDocuments":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("workflowName"));
		// Overload 1 takes the context then the workflow name; overload 2 below prepends
		// requestModifier.
		m_methods.add(new CommandMethod("getWorkflowDocuments", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentsResponse", parameterList, "active", 1));

		// method "getWorkflowDocuments":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("workflowName"));
		// The parameter order in each list defines the argument order of that overload.
		m_methods.add(new CommandMethod("getWorkflowDocuments", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentsResponse", parameterList, "active", 2));

	}
}

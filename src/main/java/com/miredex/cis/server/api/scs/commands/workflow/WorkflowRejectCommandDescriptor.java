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
 * Descriptor class for the WorkflowReject command
 */
public class WorkflowRejectCommandDescriptor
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
		return "Reject a workflow and send an email message to the appropiate parties.";
	}
	
	/**
	 * Fields that have been built up based on the information in this descriptor.
	 */
	protected Map m_fields = new HashMap();
	public Collection getFields()
	{
		// A new list on each call, in no fixed order.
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
		// Callers get the live list.
		return m_methods;
	}

	/**
	 * Construct new instance and call any class-specific initialization.
	 */
	public WorkflowRejectCommandDescriptor()
	{
		super();
		// Called after super() so the base descriptor is ready before fields are built.
		initializeFields();
	}

	/**
	 * Initialize fields.
	 */
	protected void initializeFields()
	{
		// field can be initialized here and added in the methodList as required.
		CommandField field = null;
		// field "documentID":
		field = new CommandField("documentID", getFriendlyName("documentID"), getDescription("documentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
		// Keys put here are the ones read back when the parameter lists are built.
		m_fields.put("documentID", field);
		// field "message":
		field = new CommandField("message", getFriendlyName("message"), getDescription("message"), "text", "false".equals("false"), null, "java.lang.String");
		m_fields.put("message", field);
		// field "requestModifier":
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		// field "SCSContext":
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);

		List parameterList = null;

		// method "rejectWorkflow":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("documentID"));
		parameterList.add(m_fields.get("message"));
		// Argument order is context, document ID, then message; overload 2 prepends
		// requestModifier.
		m_methods.add(new CommandMethod("rejectWorkflow", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse", parameterList, "active", 1));

		// method "rejectWorkflow":
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("documentID"));
		parameterList.add(m_fields.get("message"));
		// Both overloads share the name rejectWorkflow and the response type; only the trailing
		// number differs.
		m_methods.add(new CommandMethod("rejectWorkflow", "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse", parameterList, "active", 2));

	}
}

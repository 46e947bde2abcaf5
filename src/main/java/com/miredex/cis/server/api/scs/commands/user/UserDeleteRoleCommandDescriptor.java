package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command to delete an existing user role.
 * 
 */
public class UserDeleteRoleCommandDescriptor extends CommandResourceBundleDescriptor
	{
	/**
	 *  Map of fields.
	 */
	protected Map m_fields = new HashMap();
	
	/**
	 *  List of method instances.
	 */
	protected List m_methods = new ArrayList();

	/**
	 * Default constructor. 
	 */
	public UserDeleteRoleCommandDescriptor()
		{
		// Fields and methods are registered here, before any getter can be used.
		initializeFields();
		}

	/**
	 * Method returns the name of the category this command is in.
	 */
	protected String getCategoryName()
		{
		return "active.user";
		}

	/**
	 * Method returns the description of the command.
	 */
	public String getDescription()
		{
		return "Delete a user role from the content server.";
		}

	/**
	 * Method returns a collection of field instances.
	 */
	public Collection getFields()
		{
		// A copy is returned on every call, in HashMap order.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;	
		}

	/**
	 * Method returns a collection of method instances.
	 */
	public Collection getMethods()
		{
		// The internal list is returned as it is.
		return m_methods;
		}
		
	/**
	 * Method to initialize fields.
	 */
	protected void initializeFields()
		{
		CommandField field = null;
		
		// Setup the "roleName" field.
		field = new CommandField(
			"roleName", getFriendlyName("roleName"),
			getDescription("roleName"), "text", "false".equals("false"),
			null, "java.lang.String");
		m_fields.put("roleName", field);
		
		// Setup the "requestModifier" field.
		field = new CommandField(
			"requestModifier", getFriendlyName("requestModifier"),
			getDescription("requestModifier"), "text", "false".equals("true"),
			null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		
		// Setup the "SCSContext" field.
		field = new CommandField(
			"SCSContext", getFriendlyName("SCSContext"),
			getDescription("SCSContext"), "text", "false".equals("false"),
			null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);
		
		// The parameter lists reuse the field objects in m_fields, so all the fields have to be
		// put in first.
		List parameterList = null;
		
		// Setup the "deleteRole" method.
		parameterList = new ArrayList();
		// Overload 1 takes a context and a role name. Overload 2 adds requestModifier in front of
		// them.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("roleName"));
		m_methods.add(new CommandMethod(
			"deleteRole", "com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse",
			parameterList, "active", 1));
					
		// Setup the "deleteRole" method.
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("roleName"));
		m_methods.add(new CommandMethod(
			"deleteRole", "com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse",
			parameterList, "active", 2));
		}
	}

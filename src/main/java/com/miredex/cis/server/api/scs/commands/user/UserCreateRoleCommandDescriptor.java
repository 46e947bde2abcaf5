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
 * Command to add a new role to the system.
 * 
 */
public class UserCreateRoleCommandDescriptor extends CommandResourceBundleDescriptor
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
	public UserCreateRoleCommandDescriptor()
		{
		// This call fills m_fields and m_methods, which getFields and getMethods depend on.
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
		return "Add a role to the content server system.";
		}

	/**
	 * Method returns a collection of field instances.
	 */
	public Collection getFields()
		{
		// A new list is returned on every call, and its order follows the HashMap.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;	
		}

	/**
	 * Method returns a collection of method instances.
	 */
	public Collection getMethods()
		{
		// The live internal list is returned.
		return m_methods;
		}
		
	/**
	 * Method to initialize fields.
	 */
	protected void initializeFields()
		{
		CommandField field = null;
		
		// Setup the "userRole" field.
		field = new CommandField(
			"userRole", getFriendlyName("userRole"),
			getDescription("userRole"), "text", "false".equals("false"),
			null, "com.miredex.cis.client.api.scs.user.ISCSUserRole");
		m_fields.put("userRole", field);
		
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
		
		// The method parameter lists reuse the field instances stored above, so all fields must be
		// registered first.
		List parameterList = null;
		
		// Setup the "createRole" method.
		parameterList = new ArrayList();
		// Overload 1 takes a context and a role. Overload 2 adds requestModifier in front, keeping
		// the same order.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("userRole"));
		m_methods.add(new CommandMethod(
			"createRole", "com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse",
			parameterList, "active", 1));
					
		// Setup the "createRole" method.
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("userRole"));
		m_methods.add(new CommandMethod(
			"createRole", "com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse",
			parameterList, "active", 2));
					
		}
	}

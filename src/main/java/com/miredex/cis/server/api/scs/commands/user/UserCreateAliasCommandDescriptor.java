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
 * Command to create a new alias.
 * 
 */
public class UserCreateAliasCommandDescriptor extends CommandResourceBundleDescriptor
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
	public UserCreateAliasCommandDescriptor()
		{
		// Fields have to be built here, before getFields or getMethods is called; both read the
		// collections that this call fills.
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
		return "Command that creates a new alias.";
		}

	/**
	 * Method returns a collection of field instances.
	 */
	public Collection getFields()
		{
		// A fresh list is returned on every call, so callers cannot change m_fields through it.
		// Its order follows the HashMap and is not fixed.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;	
		}

	/**
	 * Method returns a collection of method instances.
	 */
	public Collection getMethods()
		{
		// The internal list itself is returned, not a copy.
		return m_methods;
		}
		
	/**
	 * Method to initialize fields.
	 */
	protected void initializeFields()
		{
		CommandField field = null;
		
		// Setup the "alias" field.
		field = new CommandField(
			"alias", getFriendlyName("alias"),
			getDescription("alias"), "text", "false".equals("false"),
			null, "com.miredex.cis.client.api.scs.user.ISCSUserAlias");
		m_fields.put("alias", field);
      
		// Setup the "users" field.
		field = new CommandField(
			"users", getFriendlyName("users"),
			getDescription("users"), "text", "false".equals("true"),
			null, "java.util.List");
		m_fields.put("users", field);			      
      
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
		
		// The methods below reuse the CommandField instances already stored in m_fields, so every
		// field must be put into the map before this point.
		List parameterList = null;
		
		// Setup the "createAlias" method.
		parameterList = new ArrayList();
		// There are four createAlias overloads, numbered 1 to 4. The requestModifier and users
		// parameters are each optional in turn, and when they are present requestModifier comes
		// first and users comes last.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("alias"));
		m_methods.add(new CommandMethod(
			"createAlias", "com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",
			parameterList, "active", 1));
					
		// Setup the "createAlias" method.
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("alias"));
		m_methods.add(new CommandMethod(
			"createAlias", "com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",
			parameterList, "active", 2));
					
		// Setup the "createAlias" method.
		parameterList = new ArrayList();
		// Overload 3 adds the users list, which populateBinder joins into AliasUsersString.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("alias"));
		parameterList.add(m_fields.get("users"));
		m_methods.add(new CommandMethod(
			"createAlias", "com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",
			parameterList, "active", 3));
					
		// Setup the "createAlias" method.
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("alias"));
		parameterList.add(m_fields.get("users"));
		m_methods.add(new CommandMethod(
			"createAlias", "com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",
			parameterList, "active", 4));
					
		}
	}

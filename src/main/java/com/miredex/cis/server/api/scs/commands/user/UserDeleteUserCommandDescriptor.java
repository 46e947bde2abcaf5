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
* Command to delete an existing user in the content server.
*/
public class UserDeleteUserCommandDescriptor extends CommandResourceBundleDescriptor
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
	public UserDeleteUserCommandDescriptor()
		{
		// Fields and methods are registered when the object is constructed, and the getters rely
		// on that.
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
		return "Delete a user from the content server.";
		}

	/**
	* Method returns a collection of field instances.
	*/
	public Collection getFields()
		{
		// A new list is returned on every call, in HashMap order.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;	
		}

	/**
	* Method returns a collection of method instances.
	*/
	public Collection getMethods()
		{
		// The internal method list is returned directly.
		return m_methods;
		}
	
	/**
	* Method to initialize fields.
	*/
	protected void initializeFields()
		{
		CommandField field = null;
				
		// Setup the "userName" field.
		field = new CommandField(
			"userName", getFriendlyName("userName"),
			getDescription("userName"), "text", "false".equals("false"),
			null, "java.lang.String");
		m_fields.put("userName", field);
		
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
		
		// The method parameters reuse the field instances stored above, so the fields have to be
		// registered first.
		List parameterList = null;
		
		// Setup the "deleteUser" method.
		parameterList = new ArrayList();
		// Overload 1 takes a context and a user name. Overload 2 puts requestModifier in front of
		// them.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("userName"));
		m_methods.add(new CommandMethod(
			"deleteUser", "com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",
			parameterList, "active", 1));
					
		// Setup the "deleteUser" method.
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));      
		parameterList.add(m_fields.get("userName"));
		m_methods.add(new CommandMethod(
			"deleteUser", "com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",
			parameterList, "active", 2));
		}
	}

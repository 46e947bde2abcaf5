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
* Command to create a new user.
*/
public class UserCreateUserCommandDescriptor extends CommandResourceBundleDescriptor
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
	public UserCreateUserCommandDescriptor()
		{
		// Fields and methods are registered at construction time; the getters return nothing until
		// this call has run.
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
		return "Create a new user in the content server.";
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
		// The internal method list is returned directly.
		return m_methods;
		}
	
	/**
	* Method to initialize fields.
	*/
	protected void initializeFields()
		{
		CommandField field = null;
				
		// Setup the "userObject" field.
		field = new CommandField(
			"userObject", getFriendlyName("userObject"),
			getDescription("userObject"), "text", "false".equals("false"),
			null, "com.miredex.cis.client.api.scs.user.ISCSUserObject");
		m_fields.put("userObject", field);
      
		// Setup the "userAttributeInfo" field.
		field = new CommandField(
			"userAttributeInfo", getFriendlyName("userAttributeInfo"),
			getDescription("userAttributeInfo"), "text", "false".equals("false"),
			null, "com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo");
		// userAttributeInfo is registered here but is used only by overloads 3 and 4.
		m_fields.put("userAttributeInfo", field);
				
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
		
		// The parameter lists take the field objects from m_fields, so the fields above have to be
		// put into the map first.
		List parameterList = null;
		
		// Setup the "createUser" method.
		parameterList = new ArrayList();
		// There are four createUser overloads, numbered 1 to 4. An optional requestModifier comes
		// first when present, and an optional userAttributeInfo comes last.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("userObject"));
		m_methods.add(new CommandMethod(
			"createUser", "com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",
			parameterList, "active", 1));
					
		// Setup the "createUser" method.
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));      
		parameterList.add(m_fields.get("userObject"));
		m_methods.add(new CommandMethod(
			"createUser", "com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",
			parameterList, "active", 2));
		
		// Setup the "createUser" method (with the user attribute).
		parameterList = new ArrayList();
		// Overloads 3 and 4 repeat 1 and 2 with userAttributeInfo added at the end.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("userObject"));
      parameterList.add(m_fields.get("userAttributeInfo"));		
		m_methods.add(new CommandMethod(
			"createUser", "com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",
			parameterList, "active", 3));
		
		// Setup the "createUser" method (with the user attribute).
		parameterList = new ArrayList();      
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));      
		parameterList.add(m_fields.get("userObject"));
		parameterList.add(m_fields.get("userAttributeInfo"));		
		m_methods.add(new CommandMethod(
			"createUser", "com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",
			parameterList, "active", 4));					
		}
	}

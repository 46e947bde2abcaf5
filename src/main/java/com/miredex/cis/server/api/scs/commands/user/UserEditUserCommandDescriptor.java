/*
 * Describes the edit-user command. Four fields are created into a name-keyed map and then combined
 * into four editUser signatures, all answering with ISCSUserActionResponse. The same CommandField
 * objects appear both in the map, which getFields copies out, and in the parameter lists of the
 * methods that getMethods exposes.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserEditUserCommandDescriptor extends CommandResourceBundleDescriptor
{

	/**
	 * Keys must match the lookups in initializeFields; a mismatch puts null into a parameter list.
	 */
	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();
	
    public UserEditUserCommandDescriptor()
    {
        // m_fields and m_methods are already created by their initializers when this runs.
        initializeFields();
    }
    
    protected String getCategoryName() {
        return "active.user";
    }

    public String getDescription() {
          return "Command that modifies an existing user.";
        }

    public Collection getFields() 
    {
        List fields = new ArrayList();
            // A new list per call, so adding to it leaves the map alone. Order is whatever HashMap
            // iteration yields.
            fields.addAll(m_fields.values());
    
        return fields;
    }

    public Collection getMethods() 
    {
        // Not a copy: callers that modify this list modify the descriptor.
        return m_methods;
    }

    protected void initializeFields() 
    {
		CommandField field = null;
		
		// userObject, userAttributeInfo and SCSContext get true as the fifth argument;
		// requestModifier gets false.
		field = new CommandField("userObject",getFriendlyName("userObject"),getDescription("userObject"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.user.ISCSUserObject");
		m_fields.put("userObject",field);

		field = new CommandField("userAttributeInfo",getFriendlyName("userAttributeInfo"),getDescription("userAttributeInfo"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo");
		m_fields.put("userAttributeInfo",field);

		field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),
			"text",("false".equals("true")),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
			m_fields.put("requestModifier",field);
		
		field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext",field);
	

        List parameterList = null;

        // editUser.1
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("userObject"));
	
	// Overloads 1 to 4 cover requestModifier and userAttributeInfo each absent or present. For
	// example, 3 is (SCSContext, userObject, userAttributeInfo).
	m_methods.add(new CommandMethod("editUser","com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",parameterList,"active",1));

        
        // editUser.2
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("requestModifier"));
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("userObject"));
	
	m_methods.add(new CommandMethod("editUser","com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",parameterList,"active",2));

        
        // editUser.3
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("userObject"));
    	parameterList.add(m_fields.get("userAttributeInfo"));
	
	m_methods.add(new CommandMethod("editUser","com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",parameterList,"active",3));

        
        // editUser.4
	parameterList = new ArrayList();
    	// The full signature orders its fields as requestModifier, SCSContext, userObject, then
    	// userAttributeInfo.
    	parameterList.add(m_fields.get("requestModifier"));
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("userObject"));
    	parameterList.add(m_fields.get("userAttributeInfo"));
	
	m_methods.add(new CommandMethod("editUser","com.miredex.cis.client.api.scs.user.ISCSUserActionResponse",parameterList,"active",4));

		
     }
     
    }

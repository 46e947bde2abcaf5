/*
 * Describes the edit-role command. The constructor fills a name-keyed map with the userRole,
 * requestModifier and SCSContext fields. It then registers two editRole signatures built from
 * those fields, both returning ISCSUserRoleActionResponse.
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

public class UserEditRoleCommandDescriptor extends CommandResourceBundleDescriptor
{

	/**
	 * initializeFields must look fields up by exactly these keys, or null goes into a parameter
	 * list.
	 */
	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();
	
    public UserEditRoleCommandDescriptor()
    {
        // The map and list already exist here because field initializers run before the
        // constructor body.
        initializeFields();
    }
    
    protected String getCategoryName() {
        return "active.user";
    }

    public String getDescription() {
          return "Edit the user role information.";
        }

    public Collection getFields() 
    {
        List fields = new ArrayList();
            // A new list per call, in HashMap order.
            fields.addAll(m_fields.values());
    
        return fields;
    }

    public Collection getMethods() 
    {
        // The live list is returned, so a caller's changes reach the descriptor.
        return m_methods;
    }

    protected void initializeFields() 
    {
		CommandField field = null;
		
		// The fifth argument is true here and for SCSContext, and false for requestModifier.
		field = new CommandField("userRole",getFriendlyName("userRole"),getDescription("userRole"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.user.ISCSUserRole");
		m_fields.put("userRole",field);

		field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),
			"text",("false".equals("true")),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
			m_fields.put("requestModifier",field);
		
		field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext",field);
	

        List parameterList = null;

        // editRole.1
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("userRole"));
	
	// Signature 1 is (SCSContext, userRole); signature 2 puts requestModifier in front. The
	// trailing number distinguishes them.
	m_methods.add(new CommandMethod("editRole","com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse",parameterList,"active",1));

        
        // editRole.2
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("requestModifier"));
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("userRole"));
	
	m_methods.add(new CommandMethod("editRole","com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse",parameterList,"active",2));

	
     }
     
    }

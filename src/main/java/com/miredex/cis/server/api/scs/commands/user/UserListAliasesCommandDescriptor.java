/*
 * Describes the list-aliases command, which takes no data field. Only requestModifier and
 * SCSContext are defined, and they form two listAliases signatures returning
 * ISCSUserListAliasesResponse.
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

public class UserListAliasesCommandDescriptor extends CommandResourceBundleDescriptor
{

	/**
	 * Lookup keys in initializeFields must match these names exactly.
	 */
	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();
	
    public UserListAliasesCommandDescriptor()
    {
        // Runs after field initializers, so the map and list already exist.
        initializeFields();
    }
    
    protected String getCategoryName() {
        return "active.user";
    }

    public String getDescription() {
          return "List the available aliases in the content server.";
        }

    public Collection getFields() 
    {
        List fields = new ArrayList();
            // A fresh list of map values on each call, in HashMap order.
            fields.addAll(m_fields.values());
    
        return fields;
    }

    public Collection getMethods() 
    {
        // The list itself is handed out, so a caller's edits persist.
        return m_methods;
    }

    protected void initializeFields() 
    {
		CommandField field = null;
		
		// The fifth argument evaluates to false here and to true for SCSContext.
		field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),
			"text",("false".equals("true")),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
			m_fields.put("requestModifier",field);
		
		field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext",field);
	

        List parameterList = null;

        // listAliases.1
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("SCSContext"));
	
	// Signature 1 takes only SCSContext; signature 2 adds requestModifier in front. The trailing
	// number tells them apart.
	m_methods.add(new CommandMethod("listAliases","com.miredex.cis.client.api.scs.user.ISCSUserListAliasesResponse",parameterList,"active",1));

        
        // listAliases.2
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("requestModifier"));
    	parameterList.add(m_fields.get("SCSContext"));
	
	m_methods.add(new CommandMethod("listAliases","com.miredex.cis.client.api.scs.user.ISCSUserListAliasesResponse",parameterList,"active",2));

	
     }
     
    }

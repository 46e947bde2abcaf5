/*
 * Describes the edit-alias command to the command framework. The constructor fills a name-keyed
 * field map, then builds four editAlias signatures from those same field objects. Each signature
 * is registered under "active" and returns ISCSUserAliasActionResponse. getFields hands out a
 * fresh list of the map's values, while getMethods exposes the method list itself.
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

public class UserEditAliasCommandDescriptor extends CommandResourceBundleDescriptor
{

	/**
	 * Keyed by field name. Lookups in initializeFields must use exactly these keys, or null lands
	 * in a parameter list.
	 */
	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();
	
    public UserEditAliasCommandDescriptor()
    {
        // Field initializers have already created the map and list when this runs.
        initializeFields();
    }
    
    protected String getCategoryName() {
        return "active.user";
    }

    public String getDescription() {
          return "Command that modifies an existing alias.";
        }

    public Collection getFields() 
    {
        List fields = new ArrayList();
            // A new list per call, so adding to it leaves the map untouched. Order follows HashMap
            // iteration, not the order fields were added.
            fields.addAll(m_fields.values());
    
        return fields;
    }

    public Collection getMethods() 
    {
        // Returns the live list, not a copy, so a caller that edits it edits this descriptor.
        return m_methods;
    }

    protected void initializeFields() 
    {
		CommandField field = null;
		
		// The fifth argument evaluates to true for alias and SCSContext, and to false for users
		// and requestModifier.
		field = new CommandField("alias",getFriendlyName("alias"),getDescription("alias"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.user.ISCSUserAlias");
		m_fields.put("alias",field);

		field = new CommandField("users",getFriendlyName("users"),getDescription("users"),
			"text",("false".equals("true")),null,"java.util.List");
		m_fields.put("users",field);

		field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),
			"text",("false".equals("true")),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
			m_fields.put("requestModifier",field);
		
		field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),
			"text",("false".equals("false")),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext",field);
	

        List parameterList = null;

        // editAlias.1
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("alias"));
	
	// The trailing number tells the overloads apart. Together, numbers 1 to 4 cover
	// requestModifier and users each absent or present; for example, 4 takes requestModifier,
	// SCSContext, alias and users in that order.
	m_methods.add(new CommandMethod("editAlias","com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",parameterList,"active",1));

        
        // editAlias.2
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("requestModifier"));
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("alias"));
	
	m_methods.add(new CommandMethod("editAlias","com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",parameterList,"active",2));

        
        // editAlias.3
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("alias"));
    	parameterList.add(m_fields.get("users"));
	
	m_methods.add(new CommandMethod("editAlias","com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",parameterList,"active",3));

        
        // editAlias.4
	parameterList = new ArrayList();
    	parameterList.add(m_fields.get("requestModifier"));
    	parameterList.add(m_fields.get("SCSContext"));
    	parameterList.add(m_fields.get("alias"));
    	parameterList.add(m_fields.get("users"));
	
	m_methods.add(new CommandMethod("editAlias","com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse",parameterList,"active",4));

	
     }
     
    }

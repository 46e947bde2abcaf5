/*
 * Describes getFields, which returns the schema fields response, to the command framework. Only
 * two fields exist, the optional requestModifier and the required SCSContext. Two method entries
 * combine them: the context alone, or the modifier followed by the context. initializeFields runs
 * once from the constructor to fill m_fields and m_methods, which getFields and getMethods then
 * expose.
 */
package com.miredex.cis.server.api.scs.commands.schema;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command metadata for {@link SchemaGetFieldsCommand} 
 */
public class SchemaGetFieldsCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Create a new {@link SchemaGetFieldsCommandDescriptor}
     */ 
    public SchemaGetFieldsCommandDescriptor()
    {
        super();
        // By the time super() returns, the field initializers for m_fields and m_methods have run,
        // so initializeFields finds both ready.
        initializeFields();        
    }
    
    /**
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */ 
    protected String getCategoryName()
    {
        return "active.schema";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getDescription()
     */ 
    public String getDescription()
    {
        return "Retrieve a list of the available Schema fields.";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
     */ 
    public Collection getFields()
    {
        List fields = new ArrayList();
        // Copies the values into a new list, so changes to the result do not affect m_fields; the
        // order is whatever HashMap iteration yields.
        fields.addAll(m_fields.values());
        return fields;
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
     */ 
    public Collection getMethods()
    {
        // Returns the descriptor's own list, in the order the two entries were added.
        return m_methods;
    }
    
    /**
     * Initialize all of the fields that can be set on the command.
     */ 
    protected void initializeFields()
    {
        // initialize all of the fields
        CommandField field = null;
        
        // requestModifier
        field = new CommandField("requestModifier",        // Name
                                 getFriendlyName("requestModifier"), // Friendly Name
                                 getDescription("requestModifier"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        // "false".equals("true") is false, so requestModifier is optional; SCSContext below uses
        // "false".equals("false") and is required.
        m_fields.put("requestModifier", field);
        
        // SCSContext
        field = new CommandField("SCSContext",        // Name
                                 getFriendlyName("SCSContext"), // Friendly Name
                                 getDescription("SCSContext"),  // Description
                                 "text",                   // Field type
                                 "false".equals("false"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);
        
        
        // Both method entries fetch their parameters from m_fields by key, so the two puts above
        // must come first or null would be added.
        List parameterList = null;
        // getFields(SCSContext)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getFields",
                                        "com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldsResponse",
                                        parameterList,
                                        "active",
                                        1));
        // getFields(ISCSRequestModifier+SCSContext)
        parameterList = new ArrayList();
        // Same call as entry 1 with the modifier placed ahead of the context; the trailing integer
        // becomes 2.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getFields",
                                        "com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldsResponse",
                                        parameterList,
                                        "active",
                                        2));
    }
 
    protected Map m_fields = new HashMap();    
    protected List m_methods = new ArrayList();
}

/*
 * Publishes the metadata of the editMetadata command: three fields and two call shapes, both
 * returning the metadata edit response. The constructor fills m_fields and m_methods once through
 * initializeFields, after which getFields returns a copy of the field values and getMethods
 * returns the method list. The metaDefinition field carries the ISCSDocMetaDefinition that
 * ServerEditMetadataCommand merges into its server binder after the inherited binder population
 * has run.
 */
package com.miredex.cis.server.api.scs.commands.metadata;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command metadata for {@link ServerEditMetadataCommand} 
 */
public class ServerEditMetadataCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Create a new {@link ServerEditMetadataCommandDescriptor}
     */ 
    public ServerEditMetadataCommandDescriptor()
    {
        super();
        // Instance initializers for m_fields and m_methods run after super() returns and before
        // this call, so initializeFields always finds both containers created.
        initializeFields();        
    }
    
    /**
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */ 
    protected String getCategoryName()
    {
        return "active.metadata";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getDescription()
     */ 
    public String getDescription()
    {
        return "Modifies an existing custom metadata field";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
     */ 
    public Collection getFields()
    {
        List fields = new ArrayList();
        // Builds a new list from the map values, so a caller's changes do not reach m_fields; the
        // order is HashMap iteration order, not insertion order.
        fields.addAll(m_fields.values());
        return fields;
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
     */ 
    public Collection getMethods()
    {
        // Returns the descriptor's own list, in the order initializeFields added the two entries.
        return m_methods;
    }
    
    /**
     * Initialize all of the fields that can be set on the command.
     */ 
    protected void initializeFields()
    {
        // initialize all of the fields
        CommandField field = null;
        
        // metaDefinition
        field = new CommandField("metaDefinition",        // Name
                                 getFriendlyName("metaDefinition"), // Friendly Name
                                 getDescription("metaDefinition"),  // Description
                                 "text",                   // Field type
                                 "false".equals("false"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition");
        // metaDefinition is registered as required, since "false".equals("false") is true;
        // requestModifier below gets false from "false".equals("true") and so stays optional,
        // while SCSContext is required like metaDefinition.
        m_fields.put("metaDefinition", field);
        
        // requestModifier
        field = new CommandField("requestModifier",        // Name
                                 getFriendlyName("requestModifier"), // Friendly Name
                                 getDescription("requestModifier"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.ISCSRequestModifier");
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
        
        
        // Parameter lists are filled from m_fields by key, so the three puts above must run first.
        // Within each list the order follows the add calls, with the context placed before the
        // definition.
        List parameterList = null;
        // editMetadata(SCSContext+ISCSDocMetaDefinition)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("metaDefinition"));
        m_methods.add(new CommandMethod("editMetadata",
                                        "com.miredex.cis.client.api.scs.metadata.ISCSMetaDataEditResponse",
                                        parameterList,
                                        "active",
                                        1));
        // editMetadata(ISCSRequestModifier+SCSContext+ISCSDocMetaDefinition)
        parameterList = new ArrayList();
        // Second shape: the request modifier comes first, followed by the same context and
        // definition as entry 1, and the final argument goes from 1 to 2.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("metaDefinition"));
        m_methods.add(new CommandMethod("editMetadata",
                                        "com.miredex.cis.client.api.scs.metadata.ISCSMetaDataEditResponse",
                                        parameterList,
                                        "active",
                                        2));
    }
 
    protected Map m_fields = new HashMap();    
    protected List m_methods = new ArrayList();
}

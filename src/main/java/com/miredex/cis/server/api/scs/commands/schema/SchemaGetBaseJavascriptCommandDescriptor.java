/*
 * Declares the fields and call shapes of getBaseSchemaJavascript; both shapes return an
 * ICISTransferStream. Five fields are built: file, SCSContext, and the optional
 * convertedDisplayInfo, retrievalInfo and requestModifier. The two method entries take only
 * SCSContext, optionally preceded by requestModifier. The constructor fills m_fields and m_methods
 * once, and getFields and getMethods expose them. The file value is what
 * SchemaGetBaseJavascriptCommand rewrites: it prefixes the content server's relative web root
 * unless the value already starts with it (compared without regard to case), then sends the result
 * as fileUrl.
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
 * Command metadata for {@link SchemaGetBaseJavascriptCommand} 
 */
public class SchemaGetBaseJavascriptCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Create a new {@link SchemaGetBaseJavascriptCommandDescriptor}
     */ 
    public SchemaGetBaseJavascriptCommandDescriptor()
    {
        super();
        // The m_fields and m_methods initializers have already run once super() returns, so
        // initializeFields can put into them straight away.
        initializeFields();        
    }
    
    /**
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */ 
    protected String getCategoryName()
    {
        // The same category string is returned by the other two schema descriptors.
        return "active.schema";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getDescription()
     */ 
    public String getDescription()
    {
        return "Retrieve the base.js Schema JavaScript file from the content server.";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
     */ 
    public Collection getFields()
    {
        List fields = new ArrayList();
        // Returns a fresh list of the map values, so callers may change it without touching
        // m_fields; its order is HashMap iteration order.
        fields.addAll(m_fields.values());
        return fields;
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
     */ 
    public Collection getMethods()
    {
        // Returns the descriptor's own method list, in the order the two entries were appended.
        return m_methods;
    }
    
    /**
     * Initialize all of the fields that can be set on the command.
     */ 
    protected void initializeFields()
    {
        // initialize all of the fields
        CommandField field = null;
        
        // file
        field = new CommandField("file",        // Name
                                 getFriendlyName("file"), // Friendly Name
                                 getDescription("file"),  // Description
                                 "text",                   // Field type
                                 "false".equals("false"),             // Required
                                 null,                  // Possible enum values
                                 "java.lang.String");
        // file is flagged as required, because "false".equals("false") yields true. It is typed
        // java.lang.String, matching the value the command lowercases and prefixes through getFile
        // and setFile.
        m_fields.put("file", field);
        
        // convertedDisplayInfo
        field = new CommandField("convertedDisplayInfo",        // Name
                                 getFriendlyName("convertedDisplayInfo"), // Friendly Name
                                 getDescription("convertedDisplayInfo"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo");
        // Optional, because "false".equals("true") is false; the same expression makes
        // retrievalInfo and requestModifier optional, while SCSContext below is required.
        m_fields.put("convertedDisplayInfo", field);
        
        // retrievalInfo
        field = new CommandField("retrievalInfo",        // Name
                                 getFriendlyName("retrievalInfo"), // Friendly Name
                                 getDescription("retrievalInfo"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.file.ISCSFileRetrievalInfo");
        m_fields.put("retrievalInfo", field);
        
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
        
        
        // Each parameter list is filled by looking up keys in m_fields, so all five puts must
        // precede this point; an absent key would put null into the list.
        List parameterList = null;
        // getBaseSchemaJavascript(SCSContext)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getBaseSchemaJavascript",
                                        "com.miredex.cis.client.io.ICISTransferStream",
                                        parameterList,
                                        "active",
                                        1));
        // getBaseSchemaJavascript(ISCSRequestModifier+SCSContext)
        parameterList = new ArrayList();
        // Second shape: the request modifier is placed before the context, and the trailing
        // integer moves from 1 to 2.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getBaseSchemaJavascript",
                                        "com.miredex.cis.client.io.ICISTransferStream",
                                        parameterList,
                                        "active",
                                        2));
    }
 
    protected Map m_fields = new HashMap();    
    protected List m_methods = new ArrayList();
}

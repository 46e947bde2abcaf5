/*
 * Describes the getLocalizationData command to the command framework: which fields it accepts and
 * which call shapes may invoke it. The constructor builds two fields and two method entries once,
 * storing them in m_fields and m_methods, and getFields and getMethods then expose them. The
 * category and description strings come from fixed overrides. Both method entries return the
 * locale data response type and differ only in whether a request modifier leads the parameter
 * list.
 */
package com.miredex.cis.server.api.scs.commands.locale;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command metadata for {@link LoadUserLocalizationCommand} 
 */
public class LoadUserLocalizationCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Create a new {@link LoadUserLocalizationCommandDescriptor}
     */ 
    public LoadUserLocalizationCommandDescriptor()
    {
        super();
        // Runs after super() has returned, and by then the m_fields and m_methods initializers
        // below have executed, so both containers exist when initializeFields fills them.
        initializeFields();        
    }
    
    /**
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */ 
    protected String getCategoryName()
    {
        return "active.locale";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getDescription()
     */ 
    public String getDescription()
    {
        return "Load the various pieces of locale-specific information from the content server.";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
     */ 
    public Collection getFields()
    {
        List fields = new ArrayList();
        // Copies the map values into a new list, so a caller that changes the result leaves
        // m_fields untouched; the order follows HashMap iteration, not the order in which the
        // fields were put.
        fields.addAll(m_fields.values());
        return fields;
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
     */ 
    public Collection getMethods()
    {
        // Hands back the descriptor's own list, ordered as initializeFields appended the entries.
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
        // "false".equals("true") evaluates to false, so requestModifier is registered as not
        // required; the SCSContext entry below uses "false".equals("false"), which is true.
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
        
        
        // Method entries look up their parameters in m_fields by key, so every put above must run
        // first; a key that was never put would add null to the list.
        List parameterList = null;
        // getLocalizationData(SCSContext)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getLocalizationData",
                                        "com.miredex.cis.client.api.scs.locale.ISCSLocaleGetDataResponse",
                                        parameterList,
                                        "active",
                                        1));
        // getLocalizationData(ISCSRequestModifier+SCSContext)
        parameterList = new ArrayList();
        // Same call as entry 1 with the optional request modifier prepended; the trailing integers
        // rise by one per entry, in the order the entries are added.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getLocalizationData",
                                        "com.miredex.cis.client.api.scs.locale.ISCSLocaleGetDataResponse",
                                        parameterList,
                                        "active",
                                        2));
    }
 
    protected Map m_fields = new HashMap();    
    protected List m_methods = new ArrayList();
}

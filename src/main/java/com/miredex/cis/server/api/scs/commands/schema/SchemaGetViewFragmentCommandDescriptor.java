/*
 * Lists the fields and call shapes of the schema view fragment command. Eight method entries come
 * from two names: getViewFragment, which returns ISCSSchemaFragmentResponse, and
 * getViewFragmentStream, which returns ICISTransferStream. Each name has four parameter shapes:
 * the view name alone, or with the relation name and parent value, and in each case with or
 * without a leading request modifier. The constructor fills m_fields and m_methods once, and
 * getFields and getMethods expose them. SchemaGetViewFragmentCommand compares its method name
 * against the literal getViewFragmentStream, so these name strings and that check must stay in
 * step.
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
 * Command metadata for {@link SchemaGetViewFragmentCommand} 
 */
public class SchemaGetViewFragmentCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Create a new {@link SchemaGetViewFragmentCommandDescriptor}
     */ 
    public SchemaGetViewFragmentCommandDescriptor()
    {
        super();
        // Field initializers for m_fields and m_methods have run by the time super() returns, so
        // initializeFields can fill them directly.
        initializeFields();        
    }
    
    /**
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */ 
    protected String getCategoryName()
    {
        // Same category string as the other two schema descriptors.
        return "active.schema";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getDescription()
     */ 
    public String getDescription()
    {
        return "Retrieve a schema view fragment.";
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
     */ 
    public Collection getFields()
    {
        List fields = new ArrayList();
        // Builds a new list from the map values, so callers cannot alter m_fields through it; the
        // order follows HashMap iteration, not the puts below.
        fields.addAll(m_fields.values());
        return fields;
    }

    /**
     * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
     */ 
    public Collection getMethods()
    {
        // Returns the descriptor's own list, holding the eight entries in the order they were
        // appended.
        return m_methods;
    }
    
    /**
     * Initialize all of the fields that can be set on the command.
     */ 
    protected void initializeFields()
    {
        // initialize all of the fields
        CommandField field = null;
        
        // viewName
        field = new CommandField("viewName",        // Name
                                 getFriendlyName("viewName"), // Friendly Name
                                 getDescription("viewName"),  // Description
                                 "text",                   // Field type
                                 "false".equals("false"),             // Required
                                 null,                  // Possible enum values
                                 "java.lang.String");
        // viewName is required here ("false".equals("false") is true). This matches
        // SchemaGetViewFragmentCommand.validate, which throws a ParameterValidationException
        // naming viewName when the view name is null.
        m_fields.put("viewName", field);
        
        // relationName
        field = new CommandField("relationName",        // Name
                                 getFriendlyName("relationName"), // Friendly Name
                                 getDescription("relationName"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "java.lang.String");
        // relationName and parentValue are optional ("false".equals("true") is false). The command
        // sends them as schRelationName and schParentValue only when they are not empty.
        m_fields.put("relationName", field);
        
        // parentValue
        field = new CommandField("parentValue",        // Name
                                 getFriendlyName("parentValue"), // Friendly Name
                                 getDescription("parentValue"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "java.lang.String");
        m_fields.put("parentValue", field);
        
        // requestModifier
        field = new CommandField("requestModifier",        // Name
                                 getFriendlyName("requestModifier"), // Friendly Name
                                 getDescription("requestModifier"),  // Description
                                 "text",                   // Field type
                                 "false".equals("true"),             // Required
                                 null,                  // Possible enum values
                                 "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        // Optional through the same "false".equals("true") expression, and used only by the
        // even-numbered entries, where it leads the parameter list.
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
        
        
        // Parameter lists are filled by looking up keys in m_fields, so all five puts above must
        // run first; a key that was never put would add null.
        List parameterList = null;
        // getViewFragment(SCSContext+String)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        m_methods.add(new CommandMethod("getViewFragment",
                                        "com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse",
                                        parameterList,
                                        "active",
                                        1));
        // getViewFragment(ISCSRequestModifier+SCSContext+String)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        m_methods.add(new CommandMethod("getViewFragment",
                                        "com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse",
                                        parameterList,
                                        "active",
                                        2));
        // getViewFragment(SCSContext+String+String+String)
        parameterList = new ArrayList();
        // Entries 3 and 4 extend the view name with relationName and then parentValue, so the
        // relation-scoped form passes three strings after the context.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        parameterList.add(m_fields.get("relationName"));
        parameterList.add(m_fields.get("parentValue"));
        m_methods.add(new CommandMethod("getViewFragment",
                                        "com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse",
                                        parameterList,
                                        "active",
                                        3));
        // getViewFragment(ISCSRequestModifier+SCSContext+String+String+String)
        parameterList = new ArrayList();
        // Same as entry 3 with the request modifier prepended, giving five parameters.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        parameterList.add(m_fields.get("relationName"));
        parameterList.add(m_fields.get("parentValue"));
        m_methods.add(new CommandMethod("getViewFragment",
                                        "com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse",
                                        parameterList,
                                        "active",
                                        4));
        // getViewFragmentStream(SCSContext+String)
        parameterList = new ArrayList();
        // Entries 5 to 8 repeat the four getViewFragment shapes under the name
        // getViewFragmentStream. For that name the command also sets IsJava to 0, coreContentOnly
        // to 1 and format type 1 in the binder.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        m_methods.add(new CommandMethod("getViewFragmentStream",
                                        "com.miredex.cis.client.io.ICISTransferStream",
                                        parameterList,
                                        "active",
                                        5));
        // getViewFragmentStream(ISCSRequestModifier+SCSContext+String)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        m_methods.add(new CommandMethod("getViewFragmentStream",
                                        "com.miredex.cis.client.io.ICISTransferStream",
                                        parameterList,
                                        "active",
                                        6));
        // getViewFragmentStream(SCSContext+String+String+String)
        parameterList = new ArrayList();
        // Stream form of entry 3: context, view name, relation name, then parent value.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        parameterList.add(m_fields.get("relationName"));
        parameterList.add(m_fields.get("parentValue"));
        m_methods.add(new CommandMethod("getViewFragmentStream",
                                        "com.miredex.cis.client.io.ICISTransferStream",
                                        parameterList,
                                        "active",
                                        7));
        // getViewFragmentStream(ISCSRequestModifier+SCSContext+String+String+String)
        parameterList = new ArrayList();
        // Stream form of entry 4, the longest shape, with all five fields; its trailing integer 8
        // closes the sequence that began at 1.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("viewName"));
        parameterList.add(m_fields.get("relationName"));
        parameterList.add(m_fields.get("parentValue"));
        m_methods.add(new CommandMethod("getViewFragmentStream",
                                        "com.miredex.cis.client.io.ICISTransferStream",
                                        parameterList,
                                        "active",
                                        8));
    }
 
    /**
     * Keyed by field name, so a second put with the same key would replace the earlier field and
     * leave one entry per name.
     */
    protected Map m_fields = new HashMap();    
    protected List m_methods = new ArrayList();
}

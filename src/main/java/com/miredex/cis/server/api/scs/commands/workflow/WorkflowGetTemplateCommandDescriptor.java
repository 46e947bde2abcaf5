/*
 * Describes the workflow template lookup command: templateName, SCSContext and requestModifier
 * fields, and two getWorkflowTemplate overloads returning ISCSWorkflowTemplateResponse. The fields
 * are put in a map before the overloads are built from lookups in it, so both overloads share the
 * same field objects. getFields returns a new list of the map's values; getMethods returns the
 * stored list.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to assist with the automatic construction of command classes. Customization to the methods,
 * fields, categories, friendlyNames, descriptions, or any other command characteristics should be made here and not in
 * the class itself
 **/
public class WorkflowGetTemplateCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Holds three entries after construction, keyed by the names used in the lookups below.
     */
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();

    public WorkflowGetTemplateCommandDescriptor()
    {
        // The collections above are initialized before this call, so it can fill them directly.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.workflow";
    }

    public String getDescription()
    {
        return "Returns the description of a specific workflow template.";
    }

    public Collection getFields()
    {
        List fields = new ArrayList();
        fields.addAll(m_fields.values());

        return fields;
    }

    public Collection getMethods()
    {
        // Returns the stored list, not a copy.
        return m_methods;
    }

    protected void initializeFields()
    {
        CommandField field = null;
        // templateName's flag expression evaluates to true, matching SCSContext; requestModifier's
        // evaluates to false.
        field = new CommandField("templateName", getFriendlyName("templateName"),
                getDescription("templateName"), "text", "false".equals("false"), null,
                "java.lang.String");
        m_fields.put("templateName", field);

        field = new CommandField("requestModifier", getFriendlyName("requestModifier"),
                getDescription("requestModifier"), "text", "false".equals("true"), null,
                "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);

        field = new CommandField("SCSContext", getFriendlyName("SCSContext"),
                getDescription("SCSContext"), "text", "false".equals("false"), null,
                "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);

        List parameterList = null;

        parameterList = new ArrayList();
        // Overload 1 takes the context, then the template name.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("templateName"));
        m_methods.add(new CommandMethod("getWorkflowTemplate",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplateResponse", parameterList,
                "active", 1));

        parameterList = new ArrayList();
        // Overload 2 prepends requestModifier; the entries are numbered 1 and 2 in the order they
        // are added.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("templateName"));
        m_methods.add(new CommandMethod("getWorkflowTemplate",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplateResponse", parameterList,
                "active", 2));
    }
}

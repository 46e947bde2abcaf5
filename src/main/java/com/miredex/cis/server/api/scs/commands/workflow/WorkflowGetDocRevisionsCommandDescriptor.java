/*
 * Describes the command that lists document revisions in a workflow: three parameter fields and
 * two getDocumentRevisions overloads returning ISCSWorkflowDocumentRevisionsResponse. The
 * constructor registers the fields in a map and then assembles each overload from lookups in it,
 * so both overloads reference the same field objects. getFields returns a new list of the map's
 * values, and getMethods returns the stored list.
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
public class WorkflowGetDocRevisionsCommandDescriptor extends CommandResourceBundleDescriptor
{
    protected Map m_fields = new HashMap();
    /**
     * Filled once by initializeFields; after construction it holds two entries.
     */
    protected List m_methods = new ArrayList();

    public WorkflowGetDocRevisionsCommandDescriptor()
    {
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.workflow";
    }

    public String getDescription()
    {
        return "Returns a list of content item revisions that are in a specific workflow";
    }

    public Collection getFields()
    {
        // A new list on each call; element order follows the HashMap, not the puts below.
        List fields = new ArrayList();
        fields.addAll(m_fields.values());

        return fields;
    }

    public Collection getMethods()
    {
        return m_methods;
    }

    protected void initializeFields()
    {
        CommandField field = null;
        // Each field pairs a name with the results of getFriendlyName and getDescription called
        // with that same name; the flag evaluates to true here.
        field = new CommandField("workflowName", getFriendlyName("workflowName"),
                getDescription("workflowName"), "text", "false".equals("false"), null,
                "java.lang.String");
        m_fields.put("workflowName", field);

        // requestModifier's flag evaluates to false, the only one in this descriptor that does.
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
        // Overload 1 takes the context, then the workflow name.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("workflowName"));
        m_methods.add(new CommandMethod("getDocumentRevisions",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentRevisionsResponse",
                parameterList, "active", 1));

        parameterList = new ArrayList();
        // Overload 2 is the same list with requestModifier first.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("workflowName"));
        m_methods.add(new CommandMethod("getDocumentRevisions",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentRevisionsResponse",
                parameterList, "active", 2));
    }
}

/*
 * Describes the workflow approval command: a documentID field typed ISCSDocumentID, the shared
 * context and request-modifier fields, and two approveWorkflow overloads returning
 * ISCSWorkflowApproveRejectResponse. Fields are created and stored in a map before any overload is
 * built, because each overload's parameter list is assembled from map lookups. getFields returns a
 * new list of the map's values; getMethods returns the stored list.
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
public class WorkflowApproveCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Maps each parameter name to its field; iteration follows HashMap order, not the order of the
     * puts.
     */
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();

    public WorkflowApproveCommandDescriptor()
    {
        // Runs after the field initializers, so both collections exist to be filled.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.workflow";
    }

    public String getDescription()
    {
        return "Approves a given workflow.";
    }

    public Collection getFields()
    {
        List fields = new ArrayList();
        // Copies on each call, so a caller's edits do not reach the map.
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
        // documentID's flag evaluates to true, as does SCSContext's; requestModifier's evaluates
        // to false.
        field = new CommandField("documentID", getFriendlyName("documentID"),
                getDescription("documentID"), "text", "false".equals("false"), null,
                "com.miredex.cis.client.api.scs.ISCSDocumentID");
        m_fields.put("documentID", field);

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
        // Overload 1 takes the context, then the document ID.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("documentID"));
        m_methods.add(new CommandMethod("approveWorkflow",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse",
                parameterList, "active", 1));

        parameterList = new ArrayList();
        // Overload 2 adds requestModifier at the front; the same three field objects appear in
        // both lists.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("documentID"));
        m_methods.add(new CommandMethod("approveWorkflow",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse",
                parameterList, "active", 2));
    }
}

/*
 * Describes the active-workflow listing command: two parameter fields, SCSContext and
 * requestModifier, and two getActiveWorkflows overloads returning ISCSWorkflowResponse. The
 * constructor fills the field map and then builds each overload from fields looked up in it, so
 * the overloads share field objects. getFields returns a fresh copy of the map's values;
 * getMethods returns the stored list.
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
public class GetActiveWorkflowsCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Maps field names to their CommandField; because it is a HashMap, getFields does not follow
     * the put order.
     */
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();

    public GetActiveWorkflowsCommandDescriptor()
    {
        // Both collections are already initialized here, since field initializers run before the
        // rest of the constructor body.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.workflow";
    }

    public String getDescription()
    {
        return "Retrieve a list of the active workflows in the content server.";
    }

    public Collection getFields()
    {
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

        // The flag argument evaluates to false here and to true for SCSContext below.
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
        // Overload 1 takes only the context.
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getActiveWorkflows",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowResponse", parameterList,
                "active", 1));

        parameterList = new ArrayList();
        // Overload 2 puts requestModifier before the context; a lookup of a key that was never put
        // would add null instead.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getActiveWorkflows",
                "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowResponse", parameterList,
                "active", 2));
    }
}

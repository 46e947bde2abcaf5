/*
 * Describes the folder search command to the command framework through a category, a description,
 * six fields and two search signatures. The constructor creates the collections and then builds
 * every field into m_fields. It then builds method parameter lists that look up those same field
 * objects by name, so the map must be filled before any list reads from it. Friendly names and
 * field descriptions come from the inherited resource-bundle lookups.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderSearchCommandDescriptor extends CommandResourceBundleDescriptor
{

    /**
     * Maps each field name to its CommandField, and because it is a HashMap, getFields returns the
     * fields in no fixed order.
     */
    protected Map m_fields;
    protected List m_methods;

    public FolderSearchCommandDescriptor()
    {
        m_fields = new HashMap();
        m_methods = new ArrayList();
        // Runs after both collections exist, since it writes straight into them.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.component.folder";
    }

    public String getDescription()
    {
        return "Searches the content server for folder nodes.";
    }

    public Collection getFields()
    {
        List<Object> fields = new ArrayList<Object>();
        
        // Copies the values into a new list, so callers that change the returned list leave
        // m_fields untouched.
        fields.addAll(m_fields.values());
        return fields;
    }

    public Collection getMethods()
    {
        // Returns the internal list itself, so a caller that adds to it changes this descriptor.
        return m_methods;
    }

    protected void initializeFields()
    {
        CommandField field = null;
        List parameterList = null;
        // The fifth argument evaluates to true here and for every field except requestModifier,
        // whose "false".equals("true") gives false.
        field = new CommandField("queryText", getFriendlyName("queryText"), getDescription("queryText"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("queryText", field);
        field = new CommandField("sortOrder", getFriendlyName("sortOrder"), getDescription("sortOrder"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("sortOrder", field);
        field = new CommandField("sortKey", getFriendlyName("sortKey"), getDescription("sortKey"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("sortKey", field);
        field = new CommandField("resultCount", getFriendlyName("resultCount"), getDescription("resultCount"), "text", "false".equals("false"), null, "int");
        m_fields.put("resultCount", field);
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("queryText"));
        parameterList.add(m_fields.get("sortOrder"));
        parameterList.add(m_fields.get("sortKey"));
        parameterList.add(m_fields.get("resultCount"));
        // Variant 1 takes context, query text, sort order, sort key and result count in that
        // order; variant 2 uses the same list led by requestModifier.
        m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSearchResponse", parameterList, "active", 1));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("queryText"));
        parameterList.add(m_fields.get("sortOrder"));
        parameterList.add(m_fields.get("sortKey"));
        parameterList.add(m_fields.get("resultCount"));
        m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSearchResponse", parameterList, "active", 2));
    }
}

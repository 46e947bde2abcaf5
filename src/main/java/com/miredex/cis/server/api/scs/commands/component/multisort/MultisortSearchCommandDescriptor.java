/*
 * Describes the multisort search command to the command framework through a category, a
 * description, nine fields and six search signatures. The constructor creates the collections, and
 * initializeFields then builds each signature's parameter list from the shared field objects in
 * m_fields. The signatures come in pairs, one list with and one without a leading requestModifier.
 * Two return java.lang.Object under lwapi, two return an ISCSSearchResponse under active with the
 * separate parameters, and two take a single searchQuery object instead.
 */
package com.miredex.cis.server.api.scs.commands.component.multisort;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultisortSearchCommandDescriptor extends CommandResourceBundleDescriptor
{

    /**
     * Holds each CommandField once, and the parameter lists reuse these instances rather than
     * creating new ones.
     */
    protected Map m_fields;
    protected List m_methods;

    public MultisortSearchCommandDescriptor()
    {
        m_fields = new HashMap();
        m_methods = new ArrayList();
        // Both collections must exist before this call, since initializeFields writes straight
        // into them.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.component.multisort";
    }

    public String getDescription()
    {
        return "Searches the content server based on user specified query.";
    }

    public Collection getFields()
    {
        List<Object> fields = new ArrayList<Object>();
        
        // Builds a new list on each call, ordered by the HashMap rather than by insertion.
        fields.addAll(m_fields.values());
        return fields;
    }

    public Collection getMethods()
    {
        // Hands out the internal list directly, so a caller that adds to it changes this
        // descriptor.
        return m_methods;
    }

    protected void initializeFields()
    {
        CommandField field = null;
        List parameterList = null;
        // searchQuery and requestModifier get false as the fifth argument, while the other seven
        // fields get true.
        field = new CommandField("searchQuery", getFriendlyName("searchQuery"), getDescription("searchQuery"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.component.multisort.ISCSMultisortSearchQuery");
        m_fields.put("searchQuery", field);
        field = new CommandField("queryText", getFriendlyName("queryText"), getDescription("queryText"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("queryText", field);
        field = new CommandField("resultCount", getFriendlyName("resultCount"), getDescription("resultCount"), "text", "false".equals("false"), null, "int");
        m_fields.put("resultCount", field);
        // resultCount and startIndex are typed int, and the remaining fields use String or
        // interface type names.
        field = new CommandField("startIndex", getFriendlyName("startIndex"), getDescription("startIndex"), "text", "false".equals("false"), null, "int");
        m_fields.put("startIndex", field);
        field = new CommandField("sortSpec", getFriendlyName("sortSpec"), getDescription("sortSpec"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("sortSpec", field);
        field = new CommandField("sortField", getFriendlyName("sortField"), getDescription("sortField"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("sortField", field);
        field = new CommandField("sortOrder", getFriendlyName("sortOrder"), getDescription("sortOrder"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("sortOrder", field);
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);
        // The order of the separate parameters is context, query text, result count, sort spec,
        // sort field, sort order, start index. It differs from the order of the field definitions
        // above, so a new field must be placed in every list by hand.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("queryText"));
        parameterList.add(m_fields.get("resultCount"));
        parameterList.add(m_fields.get("sortSpec"));
        parameterList.add(m_fields.get("sortField"));
        parameterList.add(m_fields.get("sortOrder"));
        parameterList.add(m_fields.get("startIndex"));
        // The last argument numbers the variants 1 to 6 in the order they are added.
        m_methods.add(new CommandMethod("search", "java.lang.Object", parameterList, "lwapi", 1));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("queryText"));
        parameterList.add(m_fields.get("resultCount"));
        parameterList.add(m_fields.get("sortSpec"));
        parameterList.add(m_fields.get("sortField"));
        parameterList.add(m_fields.get("sortOrder"));
        parameterList.add(m_fields.get("startIndex"));
        m_methods.add(new CommandMethod("search", "java.lang.Object", parameterList, "lwapi", 2));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("queryText"));
        parameterList.add(m_fields.get("resultCount"));
        parameterList.add(m_fields.get("sortSpec"));
        parameterList.add(m_fields.get("sortField"));
        parameterList.add(m_fields.get("sortOrder"));
        parameterList.add(m_fields.get("startIndex"));
        // Uses the same parameter list as variant 1, but under the active group and typed as
        // ISCSSearchResponse.
        m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 3));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("queryText"));
        parameterList.add(m_fields.get("resultCount"));
        parameterList.add(m_fields.get("sortSpec"));
        parameterList.add(m_fields.get("sortField"));
        parameterList.add(m_fields.get("sortOrder"));
        parameterList.add(m_fields.get("startIndex"));
        m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 4));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("searchQuery"));
        // Matches the command's searchQuery branch, where the query object alone fills the binder.
        m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 5));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("searchQuery"));
        // Variant 6 places requestModifier ahead of variant 5's list.
        m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 6));
    }
}

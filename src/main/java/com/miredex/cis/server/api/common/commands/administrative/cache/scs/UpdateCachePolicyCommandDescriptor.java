/*
 * Describes a command that applies a cache policy to a named adapter, with two call forms. The
 * constructor fills a name-keyed field map once. Each method signature is then built from those
 * same CommandField objects, so a field's definition is shared by getFields and by every form that
 * takes it.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Update cache policy for a specific command name.
 */
public class UpdateCachePolicyCommandDescriptor extends CommandResourceBundleDescriptor {

    /**
     * Field definitions keyed by field name; as a HashMap it gives getFields no fixed order.
     */
    protected Map m_fields = new HashMap();

    /**
     * Signatures in the order initializeFields appends them: the two-parameter form first, then
     * the three-parameter form.
     */
    protected List m_methods = new ArrayList();

    /**
     * ctor
     */
    public UpdateCachePolicyCommandDescriptor() {
        // Runs after the field initializers, so both collections already exist; a second call
        // would append two more signatures.
        initializeFields();
    }

    protected String getCategoryName() {
        return "common.administrative.scs.cache";
    }

    public String getDescription() {
        return "Update a cache policy for an active command.";
    }

    public Collection getFields() {
        // Copies the map's values into a fresh list, so callers can change the result without
        // touching m_fields.
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    }

    public Collection getMethods() {
        // Hands out the live list rather than a copy.
        return m_methods;
    }

    protected void initializeFields() {

        CommandField field = null;
        
        // The display name and description are fetched by field name through the inherited
        // lookups; the ternary compares two equal literals, so the fifth argument is always true.
        field =
            new CommandField(
                "persistConfig",
                getFriendlyName("persistConfig"),
                getDescription("persistConfig"),
                "text",
                "false".equals("false")
                    ? true
                    : false,
                null,
                "boolean");
        m_fields.put("persistConfig", field);
        
        field =
            new CommandField(
                "adapterName",
                getFriendlyName("adapterName"),
                getDescription("adapterName"),
                "text",
                "false".equals("false")
                    ? true
                    : false,
                null,
                "java.lang.String");
        m_fields.put("adapterName", field);
        
        field =
            new CommandField(
                "cachePolicy",
                getFriendlyName("cachePolicy"),
                getDescription("cachePolicy"),
                "text",
                "false".equals("false")
                    ? true
                    : false,
                null,
                "com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy");
        m_fields.put("cachePolicy", field);
        
        field =
            new CommandField(
                "commonContext",
                getFriendlyName("commonContext"),
                getDescription("commonContext"),
                "text",
                "false".equals("false")
                    ? true
                    : false,
                null,
                "com.miredex.cis.client.api.common.ICISCommonContext");
        // commonContext goes into the map, so getFields reports it, but neither parameter list
        // below includes it.
        m_fields.put("commonContext", field);
        
        List parameterList = null;
        
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterName"));
        parameterList.add(m_fields.get("cachePolicy"));
        m_methods.add(
            new CommandMethod(
                "updateCommandCachePolicy",
                "void",
                parameterList,
                "common", 1));
        
        // The three-parameter form repeats the first two fields in the same order and appends
        // persistConfig last; the trailing 1 and 2 tell the forms apart.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterName"));
        parameterList.add(m_fields.get("cachePolicy"));
        parameterList.add(m_fields.get("persistConfig"));
        m_methods.add(
            new CommandMethod(
                "updateCommandCachePolicy",
                "void",
                parameterList,
                "common", 2));
    }
}

/*
 * Describes the listResourceNames command: its category, a fixed description, a single
 * "commonContext" field, and one parameterless listResourceNames variant that returns
 * java.util.List. The constructor builds all of it once.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListResourceNamesCommandDescriptor extends CommandResourceBundleDescriptor
{
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();
    
    public ListResourceNamesCommandDescriptor()
    {
        super();
        // Runs after the field initializers, so m_fields and m_methods already exist.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "common.administrative.adapter";
    } // getCategoryName()

    public String getDescription()
    {
        return "List the available resource names for a given adapter type.";
    } // getDescription()

    /**
     * Builds a new list from the map values on every call; the order follows the HashMap.
     */
    public Collection getFields()
    {
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    } // getFields()

    /**
     * Returns the stored list itself, not a copy.
     */
    public Collection getMethods()
    {
        return m_methods;
    } // getMethods()

    protected void initializeFields()
    {
        CommandField field = null;

        field = new CommandField("commonContext",
                                 this.getFriendlyName("commonContext"),
                                 this.getDescription("commonContext"),
                                 "text",
                                 false,
                                 null,
                                 "com.miredex.cis.client.api.common.ICISCommonContext");
        m_fields.put("commonContext", field);
        List parameterList = null;
        // The only variant takes no parameters; commonContext is a field but not a parameter.
        parameterList = new ArrayList();
        m_methods.add(new CommandMethod("listResourceNames",
                                        "java.util.List",
                                        parameterList,
                                        "common",
                                        1
                                        ));
    } // initializeFields()
}

/*
 * Describes the listAdapters command: its category name, a fixed description, the fields "type"
 * and "commonContext", and two listAdapters variants that both return java.util.Collection. The
 * constructor builds the field map and the method list once, and the getters expose them.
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

public class ListAdaptersCommandDescriptor extends CommandResourceBundleDescriptor
{
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();
    
    /**
     * Field initializers run after super() and before this body, so m_fields and m_methods already
     * exist when initializeFields fills them.
     */
    public ListAdaptersCommandDescriptor()
    {
        super();
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "common.administrative.adapter";
    } // getCategoryName()
    
    public String getDescription()
    {
        return "List the configured adapters in the system.";
    } // getDescription()
    
    /**
     * Returns a fresh list of the field values on each call; its order follows the HashMap and is
     * not fixed.
     */
    public Collection getFields()
    {
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    } // getFields()
    
    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes the
     * descriptor.
     */
    public Collection getMethods()
    {
        return m_methods;
    } // getMethods()
    
    protected void initializeFields()
    {
        CommandField field = null;
        field = new CommandField("type",
                                 this.getFriendlyName("type"),
                                 this.getDescription("type"),
                                 "text",
                                 true,
                                 null,
                                 "java.lang.String");
        m_fields.put("type", field);
        field = new CommandField("commonContext",
                                 this.getFriendlyName("commonContext"),
                                 this.getDescription("commonContext"),
                                 "text",
                                 false,
                                 null,
                                 "com.miredex.cis.client.api.common.ICISCommonContext");
        m_fields.put("commonContext", field);
        // commonContext is registered as a field but is not placed in either parameter list.
        List parameterList = null;
        
        // Variant 1 takes no parameters.
        parameterList = new ArrayList();
        m_methods.add(new CommandMethod("listAdapters",
                                        "java.util.Collection",
                                        parameterList,
                                        "common",
                                        1
                                        ));
        // Variant 2 takes the single "type" field, which is the same CommandField object that is
        // stored in m_fields.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("type"));
        m_methods.add(new CommandMethod("listAdapters",
                                        "java.util.Collection",
                                        parameterList,
                                        "common",
                                        2
                                        ));
    } // initializeFields()
}

/*
 * Describes the setDefaultAdapter command: its category, a fixed description, four fields
 * (adapterName, adapterType, shouldSave, commonContext), and one setDefaultAdapter variant that
 * returns void. The constructor runs initializeFields once, and getFields and getMethods expose
 * what it built.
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

public class SetDefaultAdapterCommandDescriptor extends CommandResourceBundleDescriptor {
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();

    /**
     * Instance field initializers run after super() and before initializeFields, so the map and
     * the list are ready.
     */
    public SetDefaultAdapterCommandDescriptor()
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
        return "Set an adapter to be the default for a given adapter type.";
    } // getDescription()
    
    /**
     * A new list is built from the map values on each call; its order follows the HashMap and need
     * not match insertion order.
     */
    public Collection getFields()
    {
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    } // getFields()
    
    /**
     * Returns the stored list itself, so callers that change it change the descriptor.
     */
    public Collection getMethods()
    {
        return m_methods;
    } // getMethods()
    
    protected void initializeFields()
    {
        CommandField field = null;
        field = new CommandField("adapterName",
                                 this.getFriendlyName("adapterName"),
                                 this.getDescription("adapterName"),
                                 "text",
                                 false,
                                 null,
                                 "java.lang.String");
        m_fields.put("adapterName", field);
        field = new CommandField("adapterType",
                                 this.getFriendlyName("adapterType"),
                                 this.getDescription("adapterType"),
                                 "text",
                                 false,
                                 null,
                                 "java.lang.String");
        m_fields.put("adapterType", field);
        // The declared type is "boolean", although the fourth argument is "text", the same as for
        // the string fields.
        field = new CommandField("shouldSave",
                                 this.getFriendlyName("shouldSave"),
                                 this.getDescription("shouldSave"),
                                 "text",
                                 false,
                                 null,
                                 "boolean");
        m_fields.put("shouldSave", field);
        // commonContext is registered in m_fields next to the command's own fields, so getFields
        // lists it.
        field = new CommandField("commonContext",
                                 this.getFriendlyName("commonContext"),
                                 this.getDescription("commonContext"),
                                 "text",
                                 false,
                                 null,
                                 "com.miredex.cis.client.api.common.ICISCommonContext");
        m_fields.put("commonContext", field);
        List parameterList = null;
        
        // The parameter order is adapterName, adapterType, shouldSave, each taken from m_fields so
        // the method shares the same CommandField objects; commonContext is left out.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterName"));
        parameterList.add(m_fields.get("adapterType"));
        parameterList.add(m_fields.get("shouldSave"));
        m_methods.add(new CommandMethod("setDefaultAdapter",
                                        "void",
                                        parameterList,
                                        "common",
                                        1
                                        ));
    } // initializeFields()
}

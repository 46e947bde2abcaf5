/*
 * Describes the updateAdapter command: its category, a fixed description, four fields
 * (shouldPersist, oldName, adapterConfig, commonContext), and four updateAdapter variants that
 * return void. Every variant starts with adapterConfig and then adds oldName, shouldPersist, or
 * both, in that order. The constructor builds everything once, and the getters expose it.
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

public class UpdateAdapterCommandDescriptor extends CommandResourceBundleDescriptor
{
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();
    
    /**
     * Field initializers run after super() and before initializeFields, so the map and the list
     * exist when it fills them.
     */
    public UpdateAdapterCommandDescriptor()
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
        return "Updates the adapter configuration in the system.";
    } // getDescription()
    
    /**
     * Copies the map values into a new list each time; the order follows the HashMap, not the
     * order in which fields were added.
     */
    public Collection getFields()
    {
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    } // getFields()
    
    /**
     * The stored list is returned as is, not copied.
     */
    public Collection getMethods()
    {
        return m_methods;
    } // getMethods()
    
    protected void initializeFields()
    {
        CommandField field = null;
        // shouldPersist is the only field here created with true as the fifth argument; its
        // declared type is "boolean".
        field = new CommandField("shouldPersist",
                                 this.getFriendlyName("shouldPersist"),
                                 this.getDescription("shouldPersist"),
                                 "text",
                                 true,
                                 null,
                                 "boolean");
        m_fields.put("shouldPersist", field);
        field = new CommandField("oldName",
                                 this.getFriendlyName("oldName"),
                                 this.getDescription("oldName"),
                                 "text",
                                 false,
                                 null,
                                 "java.lang.String");
        m_fields.put("oldName", field);
        // The declared type is the client adapter config interface, given by its fully qualified
        // name.
        field = new CommandField("adapterConfig",
                                 this.getFriendlyName("adapterConfig"),
                                 this.getDescription("adapterConfig"),
                                 "text",
                                 false,
                                 null,
                                 "com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig");
        m_fields.put("adapterConfig", field);
        field = new CommandField("commonContext",
                                 this.getFriendlyName("commonContext"),
                                 this.getDescription("commonContext"),
                                 "text",
                                 false,
                                 null,
                                 "com.miredex.cis.client.api.common.ICISCommonContext");
        m_fields.put("commonContext", field);
        List parameterList = null;
        
        // Variant 1: adapterConfig only.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterConfig"));
        m_methods.add(new CommandMethod("updateAdapter",
                                        "void",
                                        parameterList,
                                        "common",
                                        1
                                        ));
        // Variant 2: adapterConfig, then shouldPersist.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterConfig"));
        parameterList.add(m_fields.get("shouldPersist"));
        m_methods.add(new CommandMethod("updateAdapter",
                                        "void",
                                        parameterList,
                                        "common",
                                        2
                                        ));
        // Variant 3: adapterConfig, then oldName.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterConfig"));
        parameterList.add(m_fields.get("oldName"));
        m_methods.add(new CommandMethod("updateAdapter",
                                        "void",
                                        parameterList,
                                        "common",
                                        3
                                        ));
        // Variant 4: adapterConfig, oldName, shouldPersist. Each list reuses the CommandField
        // objects from m_fields, and commonContext is never a parameter.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("adapterConfig"));
        parameterList.add(m_fields.get("oldName"));
        parameterList.add(m_fields.get("shouldPersist"));
        m_methods.add(new CommandMethod("updateAdapter",
                                        "void",
                                        parameterList,
                                        "common",
                                        4
                                        ));
    } // initializeFields()
}

package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete implementation for an SCS service SCSCommand. Defines the mechanism by which
 * SCSCommand descriptive information is read: getDescription(), getFields(), etc.,
 * and also defines the information itself. This SCSCommand descriptor uses a resource bundle
 * to store SCSCommand descriptive information: description of the SCSCommand, fields, etc.
 */
public class FolderGetRootCommandDescriptor
    extends CommandResourceBundleDescriptor
{

    protected Map    m_fields     = new HashMap();
    protected List   m_methods    = new ArrayList();

    /**
     * Field initializers run before this constructor body, so m_fields and m_methods already exist
     * when initializeFields fills them.
     */
    public FolderGetRootCommandDescriptor() {
        initializeFields();
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */
    protected String getCategoryName() {
        return "active.component.folder";
    }

    /**
     * get the description of the SCSCommand described by this SCSCommand descriptor
     * 
     * @return the description of the SCSCommand described by this SCSCommand descriptor
     */
    public String getDescription() {
        return "Get the root of the folder heirachy in the content server.";
    }

    /**
     * get a list of all fields used by this SCSCommand for execution
     * 
     * @return a list of all fields used by this SCSCommand for execution
     */
    public Collection getFields() {
        // A new list is built on each call; its order follows HashMap iteration, not the order the
        // fields were added.
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    }
    
    /**
     * get a collection of methods this SCSCommand can be invoked with
     */
    public Collection getMethods() {
        // The internal list itself is returned, not a copy, so a caller that modifies it changes
        // this descriptor.
        return m_methods;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#initializeFields()
     */
    protected void initializeFields() {
        CommandField field = null;
        List parameterList = null;

        // Add the fields
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);
        // Add the methods
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getRootFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse", parameterList, "active", 1));
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        m_methods.add(new CommandMethod("getRootFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse", parameterList, "active", 2));

    }

}

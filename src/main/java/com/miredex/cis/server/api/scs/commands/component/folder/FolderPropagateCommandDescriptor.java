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
 * Concrete implementation for an iControl Folder SCSCommand. Defines the mechanism
 * by which SCSCommand descriptive information is read: getDescription(),
 * getFields(), etc., and also defines the information itself. This SCSCommand descriptor
 * uses a resource bundle to store SCSCommand descriptive information:
 * description of the SCSCommand, fields, etc.
 */
public class FolderPropagateCommandDescriptor
    extends CommandResourceBundleDescriptor
{

    protected Map    m_fields     = new HashMap();
    protected List   m_methods    = new ArrayList();

    public FolderPropagateCommandDescriptor() {
        // Field initializers have already run, so m_fields and m_methods are non-null when
        // initializeFields fills them.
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
        return "Propagates (updates) folder metadata.";
    }

    /**
     * get a list of all fields used by this SCSCommand for execution
     * 
     * @return a list of all fields used by this SCSCommand for execution
     */
    public Collection getFields() {
        // Builds a new list on each call; its order follows HashMap iteration, not the order of
        // registration.
        List fields = new ArrayList();
        fields.addAll(m_fields.values());
        return fields;
    }
    
    /**
     * get a collection of methods this SCSCommand can be invoked with
     */
    public Collection getMethods() {
        // The internal list is returned directly, so changes made by a caller alter this
        // descriptor.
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
        field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
        m_fields.put("folderID", field);
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);
        // Add the methods
        // propagateMetadata(ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        m_methods.add(new CommandMethod("propagateMetadata", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active",1));
        // propagateMetadata(ISCSRequestModifier, ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        m_methods.add(new CommandMethod("propagateMetadata", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active",2));

        
    }
   
}

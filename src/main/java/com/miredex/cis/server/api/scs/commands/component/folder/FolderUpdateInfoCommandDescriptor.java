/*
 * Describes the folder update-info command to the command framework through a category, a
 * description, three fields and two updateInfo signatures that return a single-node folder
 * response. The constructor creates the collections, and initializeFields then fills m_fields
 * before building the parameter lists that look up those field objects by name.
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

public class FolderUpdateInfoCommandDescriptor extends CommandResourceBundleDescriptor
{

    /**
     * Maps each field name to its CommandField, and the parameter lists below hold these same
     * instances.
     */
    protected Map m_fields;
    protected List m_methods;

    public FolderUpdateInfoCommandDescriptor()
    {
        m_fields = new HashMap();
        m_methods = new ArrayList();
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.component.folder";
    }

    public String getDescription()
    {
        return "Update the metadata information on a given folder object.";
    }

    public Collection getFields()
    {
        // Builds a fresh list of the map values in HashMap order, so changes to it do not reach
        // m_fields.
        List<Object> fields = new ArrayList<Object>();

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
        List parameterList = null;
        field = new CommandField("folderNode", getFriendlyName("folderNode"), getDescription("folderNode"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.component.folder.ISCSFolder");
        m_fields.put("folderNode", field);
        // requestModifier is the only field here whose fifth argument is false, while folderNode
        // and SCSContext pass true.
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);

        parameterList = new ArrayList();
        // A mistyped key here would put null into the list, because HashMap.get returns null for
        // an absent key.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderNode"));
        m_methods.add(new CommandMethod("updateInfo", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse", parameterList, "active", 1));

        parameterList = new ArrayList();
        // Variant 2 repeats variant 1 with requestModifier placed first.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderNode"));
        m_methods.add(new CommandMethod("updateInfo", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse", parameterList, "active", 2));
    }
}

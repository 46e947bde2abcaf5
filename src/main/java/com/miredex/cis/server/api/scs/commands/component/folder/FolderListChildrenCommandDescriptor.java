/*
 * Describes the listChildren command to the command layer: three named fields, each a CommandField
 * whose display name and description are looked up by field name through inherited methods, and
 * two call shapes of listChildren built from those fields. The constructor fills m_fields first
 * and then m_methods, taking each parameter back out of m_fields, so every parameter list shares
 * the same field objects. getFields hands out a fresh list of the map's values, while getMethods
 * returns the stored list itself.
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

/**
 * Concrete implementation for an iControl Folder SCSCommand. Defines the mechanism by which
 * SCSCommand descriptive information is read: getDescription(), getFields(),
 * etc., and also defines the information itself. This SCSCommand descriptor uses a
 * resource bundle to store SCSCommand descriptive information: description of the
 * SCSCommand, fields, etc.
 */
public class FolderListChildrenCommandDescriptor
    extends CommandResourceBundleDescriptor {

    /**
     * Keyed by field name, and initializeFields uses these same keys to pull fields into parameter
     * lists, so a key renamed in one place must be renamed in the other.
     */
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();

    public FolderListChildrenCommandDescriptor() {
        // Runs after the field initializers above, so m_fields and m_methods are already empty
        // collections when filling starts.
        initializeFields();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
     */
    protected String getCategoryName() {
        return "active.component.folder";
    }

    public String getDescription() {
        return "List the contents of the given folder.";
    }

    public Collection getFields() {
        List fields = new ArrayList();
        // Order follows HashMap iteration, not the order the fields were put, so callers should
        // not rely on positions in this list.
        fields.addAll(m_fields.values());
        return fields;
    }

    public Collection getMethods() {
        return m_methods;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#initializeFields()
     */
    protected void initializeFields() {
        CommandField field = null;
        List parameterList = null;

        // for listChildren
        field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
        m_fields.put("folderID", field);
        // The fifth argument is a constant comparison: here "false".equals("true") gives false,
        // while folderID and SCSContext pass "false".equals("false"), which gives true.
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);

        // Add the methods
        // listChildren
        // listChildren(ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        // Fields must already be in m_fields, because get on a missing key returns null and that
        // null would be stored as a parameter; the order of the adds is the order of the call
        // shape noted above.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        // The trailing number tells the two overloads apart, 1 here and 2 below, since both share
        // the same name and response type.
        m_methods.add(new CommandMethod("listChildren", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse", parameterList, "active", 1));
        // listChildren(ISCSRequestModifier, ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        m_methods.add(new CommandMethod("listChildren", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse", parameterList, "active", 2));

    }

}

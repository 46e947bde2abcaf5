/*
 * Describes the moveItems and copyItems operations to the command layer. Eight fields are
 * registered by name, with display names and descriptions looked up through inherited methods, and
 * four method shapes are then built from some of them: each operation takes a context, an active
 * folder ID and two collections, with or without a leading request modifier. The string-typed
 * fields folderID, items and folders are registered but appear in no parameter list here.
 * getFields returns a fresh copy of the field values, and getMethods returns the stored list.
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
 * Concrete implementation for an SCS Folder SCSCommand. Defines the mechanism by which
 * SCSCommand descriptive information is read: getDescription(), getFields(),
 * etc., and also defines the information itself. This SCSCommand descriptor uses a
 * resource bundle to store SCSCommand descriptive information: description of the
 * SCSCommand, fields, etc.
 */
public class FolderMoveCopyItemsCommandDescriptor
    extends CommandResourceBundleDescriptor {

    /**
     * Keys here must match the names passed to get in initializeFields; a mismatched key puts a
     * null entry into a parameter list.
     */
    protected Map m_fields = new HashMap();
    protected List m_methods = new ArrayList();

    public FolderMoveCopyItemsCommandDescriptor() {
        // Runs after the field initializers, so both collections already exist.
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
        return "Move a folder from one folder to another.";
    }

    public Collection getFields() {
        List fields = new ArrayList();
        // Copies the values into a new list, whose order follows HashMap iteration rather than
        // insertion.
        fields.addAll(m_fields.values());
        return fields;
    }

    public Collection getMethods() {
        // Returns the stored list itself.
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

        // for moveItems / copyItems
        field = new CommandField("activeFolderID", getFriendlyName("activeFolderID"), getDescription("activeFolderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
        m_fields.put("activeFolderID", field);
        // folderIDs and itemIDs are typed only as java.util.Collection, while
        // FolderMoveCopyItemsCommand casts their elements to ISCSFolderID and ISCSContentID.
        field = new CommandField("folderIDs", getFriendlyName("folderIDs"), getDescription("folderIDs"), "text", "false".equals("false"), null, "java.util.Collection");
        m_fields.put("folderIDs", field);
        field = new CommandField("itemIDs", getFriendlyName("itemIDs"), getDescription("itemIDs"), "text", "false".equals("false"), null, "java.util.Collection");
        m_fields.put("itemIDs", field);
        field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("folderID", field);
        // For items, folders and requestModifier the fifth argument is "false".equals("true"),
        // which is false; the other five fields pass "false".equals("false"), which is true.
        field = new CommandField("items", getFriendlyName("items"), getDescription("items"), "text", "false".equals("true"), null, "java.lang.String[]");
        m_fields.put("items", field);
        field = new CommandField("folders", getFriendlyName("folders"), getDescription("folders"), "text", "false".equals("true"), null, "java.lang.String[]");
        m_fields.put("folders", field);
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);

        // Add the methods
        // moveItems
        // moveItems(ISCSContext, ISCSFolderID, Collection, Collection)
        parameterList = new ArrayList();
        // The order is context, active folder, folder collection, item collection, matching the
        // signature noted above; the fields must already be put, or get returns null.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("activeFolderID"));
        parameterList.add(m_fields.get("folderIDs"));
        parameterList.add(m_fields.get("itemIDs"));
        // Numbered 1 and 2 for moveItems and 3 and 4 for copyItems, and all four share the
        // ISCSFolderMultiNodeResponse response type.
        m_methods.add(new CommandMethod("moveItems", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 1));
        // moveItems(ISCSRequestModifier, ISCSContext, ISCSFolderID, Collection, Collection)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("activeFolderID"));
        parameterList.add(m_fields.get("folderIDs"));
        parameterList.add(m_fields.get("itemIDs"));
        m_methods.add(new CommandMethod("moveItems", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 2));

        // copyItems
        // copyItems(ISCSContext, ISCSFolderID, Collection, Collection)
        parameterList = new ArrayList();
        // copyItems repeats the moveItems parameter shapes exactly; only the name and number
        // differ.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("activeFolderID"));
        parameterList.add(m_fields.get("folderIDs"));
        parameterList.add(m_fields.get("itemIDs"));
        m_methods.add(new CommandMethod("copyItems", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 3));
        // copyItems(ISCSRequestModifier, ISCSContext, ISCSFolderID, Collection, Collection)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("activeFolderID"));
        parameterList.add(m_fields.get("folderIDs"));
        parameterList.add(m_fields.get("itemIDs"));
        m_methods.add(new CommandMethod("copyItems", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 4));

    }

}

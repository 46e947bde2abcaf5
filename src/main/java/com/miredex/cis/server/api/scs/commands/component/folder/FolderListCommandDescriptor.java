/*
 * Describes two listing operations, listFolders and listContents, to the command layer. Four
 * fields are registered by name, each with a display name and description looked up through
 * inherited methods, and then eight method shapes are built from them: each operation accepts
 * either a folder ID or a folder path, with or without a leading request modifier. Fields are
 * filled before methods, since each parameter list takes its entries back out of m_fields.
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
public class FolderListCommandDescriptor
    extends CommandResourceBundleDescriptor {

    /**
     * Maps field name to CommandField, and the same objects are added to every parameter list
     * built in initializeFields, so the lists hold references to these entries.
     */
    protected Map m_fields = new HashMap();
    /**
     * Holds eight CommandMethod entries after construction, in the order they are added below.
     */
    protected List m_methods = new ArrayList();

    public FolderListCommandDescriptor() {
        // Field initializers have already run here, so both collections exist before
        // initializeFields fills them.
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
        return "List the child folders of a given folder.";
    }

    public Collection getFields() {
        List fields = new ArrayList();
        // A new list on each call, so callers may change it without touching m_fields; its order
        // follows HashMap iteration.
        fields.addAll(m_fields.values());
        return fields;
    }

    public Collection getMethods() {
        // Returns the stored list itself, not a copy.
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

        // for listFolders / listContents
        field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
        m_fields.put("folderID", field);
        // folderID and folderPathID both pass "false".equals("false"), which evaluates to true,
        // although each method shape below takes only one of the two; requestModifier passes
        // "false".equals("true"), which is false.
        field = new CommandField("folderPathID", getFriendlyName("folderPathID"), getDescription("folderPathID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderPathID");
        m_fields.put("folderPathID", field);
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);

        // Add the methods
        // listFolders
        // listFolders(ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        // Each parameter list is a new ArrayList, so the eight method entries do not share one
        // list; clearing and reusing a single list would change the earlier entries too.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        // Numbers run 1 to 4 for listFolders and continue 5 to 8 for listContents, so each of the
        // eight entries carries a distinct number even where names repeat.
        m_methods.add(new CommandMethod("listFolders", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListFoldersResponse", parameterList, "active", 1));
        // listFolders(ISCSRequestModifier, ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        m_methods.add(new CommandMethod("listFolders", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListFoldersResponse", parameterList, "active", 2));
        // listFolders(ISCSContext, ISCSFolderPathID)
        parameterList = new ArrayList();
        // The path variants mirror the ID variants, swapping folderID for folderPathID in the last
        // position; FolderListCommand gives the ID precedence if both end up set.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderPathID"));
        m_methods.add(new CommandMethod("listFolders", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListFoldersResponse", parameterList, "active", 3));
        // listFolders(ISCSRequestModifier, ISCSContext, ISCSFolderPathID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderPathID"));
        m_methods.add(new CommandMethod("listFolders", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListFoldersResponse", parameterList, "active", 4));

        // listContents
        // listContents(ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        // listContents reuses the same four parameter shapes as listFolders and differs only in
        // name, response type and number.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        m_methods.add(new CommandMethod("listContents", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse", parameterList, "active", 5));
        // listContents(ISCSRequestModifier, ISCSContext, ISCSFolderID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderID"));
        m_methods.add(new CommandMethod("listContents", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse", parameterList, "active", 6));
        // listContents(ISCSContext, ISCSFolderPathID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderPathID"));
        m_methods.add(new CommandMethod("listContents", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse", parameterList, "active", 7));
        // listContents(ISCSRequestModifier, ISCSContext, ISCSFolderPathID)
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("folderPathID"));
        m_methods.add(new CommandMethod("listContents", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse", parameterList, "active", 8));

    }

}

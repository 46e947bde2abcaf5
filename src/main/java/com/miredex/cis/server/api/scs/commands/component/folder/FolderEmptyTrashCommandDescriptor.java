/*
 * Describes the emptyTrash command to the command framework: its category, its description text,
 * the typed fields it accepts and two call signatures. The constructor first fills a map of fields
 * keyed by name, then builds each signature's ordered parameter list from that map. Unlike
 * deleteItems, neither signature takes activeFolderID, only the context, folder IDs and item IDs.
 * getFields returns a copy of the map's values, while getMethods returns the stored list.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderEmptyTrashCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Maps each field name to its CommandField; HashMap order means getFields gives no fixed field
   * order.
   */
  protected Map m_fields = new HashMap();
  /**
   * Holds the signatures in insertion order, index 1 then index 2.
   */
  protected List m_methods = new ArrayList();

  public FolderEmptyTrashCommandDescriptor()
  {
    // Field initializers have already run here, so both collections are ready for initializeFields
    // to fill.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.component.folder";
  }

  public String getDescription()
  {
    return "Remove items from the trash-can location in the folders hierarchy.";
  }

  public Collection getFields()
  {
    List fields = new ArrayList();
    // A new list on each call, so callers cannot alter m_fields through it.
    fields.addAll(m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the live list rather than a copy.
    return m_methods;
  }

  protected void initializeFields()
  {
    com.miredex.cis.client.command.impl.CommandField field = null;

    // The fifth argument "false".equals("true") evaluates to false here; entries built with
    // "false".equals("false") pass true.
    field = new com.miredex.cis.client.command.impl.CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("true"), null, "java.lang.String");
    this.m_fields.put("folderID", field);
    field = new com.miredex.cis.client.command.impl.CommandField("items", getFriendlyName("items"), getDescription("items"), "text", "false".equals("true"), null, "java.lang.String[]");
    this.m_fields.put("items", field);
    field = new com.miredex.cis.client.command.impl.CommandField("activeFolderID", getFriendlyName("activeFolderID"), getDescription("activeFolderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
    this.m_fields.put("activeFolderID", field);
    field = new com.miredex.cis.client.command.impl.CommandField("folderIDs", getFriendlyName("folderIDs"), getDescription("folderIDs"), "text", "false".equals("false"), null, "java.util.Collection");
    this.m_fields.put("folderIDs", field);
    field = new com.miredex.cis.client.command.impl.CommandField("itemIDs", getFriendlyName("itemIDs"), getDescription("itemIDs"), "text", "false".equals("false"), null, "java.util.Collection");
    this.m_fields.put("itemIDs", field);
    field = new com.miredex.cis.client.command.impl.CommandField("folders", getFriendlyName("folders"), getDescription("folders"), "text", "false".equals("true"), null, "java.lang.String[]");
    this.m_fields.put("folders", field);
    field = new com.miredex.cis.client.command.impl.CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    this.m_fields.put("requestModifier", field);
    field = new com.miredex.cis.client.command.impl.CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    this.m_fields.put("SCSContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    // Each get relies on the put above having used the exact same key, since a missing key would
    // place null in the list.
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("folderIDs"));
    parameterList.add(this.m_fields.get("itemIDs"));
    this.m_methods.add(new com.miredex.cis.client.command.impl.CommandMethod("emptyTrash", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    // Signature 2 repeats signature 1 with requestModifier added at the front.
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("folderIDs"));
    parameterList.add(this.m_fields.get("itemIDs"));
    this.m_methods.add(new com.miredex.cis.client.command.impl.CommandMethod("emptyTrash", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 2));
  }
}

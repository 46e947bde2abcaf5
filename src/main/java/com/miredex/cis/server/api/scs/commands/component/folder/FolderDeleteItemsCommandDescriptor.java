/*
 * Describes the folder deleteItems command to the command framework: its category, its description
 * text, the typed fields it accepts and two call signatures built from those fields. The
 * constructor fills a map of fields keyed by name once. It then builds each signature's parameter
 * list by looking fields up in that map, so the signatures and the field map share the same
 * CommandField objects. getFields returns a fresh copy, while getMethods returns the stored list.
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

public class FolderDeleteItemsCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Maps each field name to its CommandField; being a HashMap, it gives getFields its values in no
   * fixed order.
   */
  protected Map m_fields = new HashMap();
  /**
   * Holds signatures in the order they are added, index 1 then index 2.
   */
  protected List m_methods = new ArrayList();

  public FolderDeleteItemsCommandDescriptor()
  {
    // Runs after the field initializers, so both collections already exist when initializeFields
    // writes to them.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.component.folder";
  }

  public String getDescription()
  {
    return "Delete items from a folder.";
  }

  public Collection getFields()
  {
    List fields = new ArrayList();
    // Copying into a new list on each call keeps a caller's changes from reaching m_fields.
    fields.addAll(m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the stored list itself, so changes a caller makes show up in later calls.
    return m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The fifth argument, "false".equals("false"), evaluates to true; the entries that use
    // "false".equals("true") pass false instead. The last argument gives the declared type as a
    // class-name string.
    field = new CommandField("activeFolderID", getFriendlyName("activeFolderID"), getDescription("activeFolderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
    this.m_fields.put("activeFolderID", field);
    field = new CommandField("folderIDs", getFriendlyName("folderIDs"), getDescription("folderIDs"), "text", "false".equals("false"), null, "java.util.Collection");
    this.m_fields.put("folderIDs", field);
    field = new CommandField("itemIDs", getFriendlyName("itemIDs"), getDescription("itemIDs"), "text", "false".equals("false"), null, "java.util.Collection");
    this.m_fields.put("itemIDs", field);
    field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "java.lang.String");
    this.m_fields.put("folderID", field);
    field = new CommandField("items", getFriendlyName("items"), getDescription("items"), "text", "false".equals("true"), null, "java.lang.String[]");
    this.m_fields.put("items", field);
    field = new CommandField("folders", getFriendlyName("folders"), getDescription("folders"), "text", "false".equals("true"), null, "java.lang.String[]");
    this.m_fields.put("folders", field);
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    this.m_fields.put("requestModifier", field);
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    this.m_fields.put("SCSContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    // Parameters go in call order, and each get must come after the matching put above, because a
    // missing key would add null.
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("activeFolderID"));
    parameterList.add(this.m_fields.get("folderIDs"));
    parameterList.add(this.m_fields.get("itemIDs"));
    this.m_methods.add(new CommandMethod("deleteItems", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    // Signature 2 is signature 1 with requestModifier added at the front.
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("activeFolderID"));
    parameterList.add(this.m_fields.get("folderIDs"));
    parameterList.add(this.m_fields.get("itemIDs"));
    this.m_methods.add(new CommandMethod("deleteItems", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse", parameterList, "active", 2));
  }
}

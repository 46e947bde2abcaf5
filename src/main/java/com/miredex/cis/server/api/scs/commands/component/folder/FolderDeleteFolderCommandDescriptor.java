/*
 * Describes the deleteFolder command in the "active.component.folder" category. It has three named
 * fields and two overloads, both returning ISCSFolderSingleNodeResponse. The constructor runs
 * initializeFields, which stores each CommandField by name and then builds the overloads'
 * parameter lists from those stored objects. getFields copies the map's values into a new list,
 * while getMethods exposes the internal list directly.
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

public class FolderDeleteFolderCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public FolderDeleteFolderCommandDescriptor()
  {
    // Both collections are already set by their declarations when this runs.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.component.folder";
  }

  public String getDescription()
  {
    return "Delete a folder from the folder hierarchy.";
  }

  public Collection getFields()
  {
    // The copy leaves m_fields unchanged whatever the caller does, but its order follows the
    // HashMap and is not fixed.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the live list, so caller changes alter the overloads this descriptor reports.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The fifth argument evaluates to true here and for SCSContext, and to false for
    // requestModifier.
    field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");

    this.m_fields.put("folderID", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    // The lists below fetch fields by key, so a key missing from m_fields would put null in a
    // parameter list.
    List parameterList = null;

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("folderID"));
    // Overload 1 takes the context and then folderID. Overload 2 prepends requestModifier to that
    // same order.
    this.m_methods.add(new CommandMethod("deleteFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse", parameterList, "active", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("folderID"));
    this.m_methods.add(new CommandMethod("deleteFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse", parameterList, "active", 2));
  }
}

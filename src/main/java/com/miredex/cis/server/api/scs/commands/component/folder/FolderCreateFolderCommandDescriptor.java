/*
 * Describes the createFolder command in the "active.component.folder" category as three named
 * fields and two overloads returning ISCSFolderSingleNodeResponse. initializeFields runs from the
 * constructor. It fills the field map first, then builds each overload's ordered parameter list
 * from those same field objects. getFields returns a copy of the map's values, while getMethods
 * returns the live list.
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

public class FolderCreateFolderCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public FolderCreateFolderCommandDescriptor()
  {
    // The field initializers above have already run, so initializeFields finds both collections
    // ready.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.component.folder";
  }

  public String getDescription()
  {
    return "Create a folder in the folder hierarchy on the content server.";
  }

  public Collection getFields()
  {
    // Builds a new list on each call, in HashMap order, so the field order is not fixed.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the internal list, not a copy, so changes by callers affect this descriptor.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The fifth argument is "false".equals("false"), which is true, as it is for SCSContext;
    // requestModifier gets false.
    field = new CommandField("folderNode", getFriendlyName("folderNode"), getDescription("folderNode"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.component.folder.ISCSFolder");

    this.m_fields.put("folderNode", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    // The fields must all be in m_fields before this point, since each parameter list looks them
    // up by name.
    List parameterList = null;

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("folderNode"));
    // Overload 1 takes the context, then folderNode. Overload 2 is the same list with
    // requestModifier put first.
    this.m_methods.add(new CommandMethod("createFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse", parameterList, "active", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("folderNode"));
    this.m_methods.add(new CommandMethod("createFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse", parameterList, "active", 2));
  }
}

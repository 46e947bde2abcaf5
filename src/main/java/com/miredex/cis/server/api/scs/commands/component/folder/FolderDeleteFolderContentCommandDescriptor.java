/*
 * Describes the deleteAllContent command in the "active.component.folder" category. It has three
 * named fields and two overloads, both returning ISCSFolderDeleteContentResponse. The constructor
 * calls initializeFields, which registers each CommandField in the name-keyed map and then
 * assembles the overloads' ordered parameter lists from those registered objects. getFields
 * returns a copy of the map's values, while getMethods returns the internal list itself.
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

public class FolderDeleteFolderContentCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public FolderDeleteFolderContentCommandDescriptor()
  {
    // This works because m_fields and m_methods are initialized by their declarations before the
    // constructor body runs.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.component.folder";
  }

  public String getDescription()
  {
    return "Delete all the content residing in a given folder.";
  }

  public Collection getFields()
  {
    // Builds a fresh list on each call, in the map's unordered iteration order.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Callers receive the stored list, so changing it changes the described overloads.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The field is named "activeFolderID" to match the command's getter and setter.
    field = new CommandField("activeFolderID", getFriendlyName("activeFolderID"), getDescription("activeFolderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");

    // The fifth argument computed above is true, as it is for SCSContext, while requestModifier's
    // is false.
    this.m_fields.put("activeFolderID", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    // The lists below look fields up by the same keys used in the put calls, so renaming a field
    // means changing both places.
    List parameterList = null;

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("activeFolderID"));
    // Overload 1 takes the context, then activeFolderID. Overload 2 is that list with
    // requestModifier placed first.
    this.m_methods.add(new CommandMethod("deleteAllContent", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderDeleteContentResponse", parameterList, "active", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("activeFolderID"));
    this.m_methods.add(new CommandMethod("deleteAllContent", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderDeleteContentResponse", parameterList, "active", 2));
  }
}

/*
 * Declares the listUsers command for the active.user category: two fields kept in a name-keyed
 * map, and two overloads returning ISCSUserListResponse whose parameter lists reuse those field
 * objects. Fields must be registered before the overloads are built, and the constructor
 * guarantees this by calling initializeFields.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUsersCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public ListUsersCommandDescriptor()
  {
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.user";
  }

  public String getDescription()
  {
    return "List the available users in the content server.";
  }

  public Collection getFields()
  {
    // Copies the map values into a fresh list, so callers can change it freely; the order is the
    // HashMap's.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The boolean argument is false for requestModifier and true for SCSContext below.
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    List parameterList = null;
    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("SCSContext"));

    this.m_methods.add(new CommandMethod("listUsers", "com.miredex.cis.client.api.scs.user.ISCSUserListResponse", parameterList, "active", 1));

    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));

    // The second overload takes requestModifier, then SCSContext; the first takes SCSContext
    // alone.
    this.m_methods.add(new CommandMethod("listUsers", "com.miredex.cis.client.api.scs.user.ISCSUserListResponse", parameterList, "active", 2));
  }
}

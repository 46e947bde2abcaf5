/*
 * Describes the listRoles command: its category, description, two input fields and two overloads
 * that return ISCSRoleListResponse. The constructor builds the field map first, and the overloads
 * then look fields up in that map by name.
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

public class ListRolesCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Fields are keyed by name, and the overload parameter lists hold these same field objects.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public ListRolesCommandDescriptor()
  {
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.user";
  }

  public String getDescription()
  {
    return "List the available roles in the content server.";
  }

  public Collection getFields()
  {
    // Returns a new list on each call; its order follows the HashMap, not insertion order.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Hands out the internal list itself, not a copy.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // requestModifier is optional only through the second overload.
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    // The flag argument evaluates to true here and to false for requestModifier.
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    List parameterList = null;
    parameterList = new ArrayList();

    // These lookups rely on both puts above; a missing key would add null to the list.
    parameterList.add(this.m_fields.get("SCSContext"));

    this.m_methods.add(new CommandMethod("listRoles", "com.miredex.cis.client.api.scs.user.ISCSRoleListResponse", parameterList, "active", 1));

    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));

    // Overload 2 puts requestModifier in front of overload 1's context-only list; the final number
    // tells the overloads apart.
    this.m_methods.add(new CommandMethod("listRoles", "com.miredex.cis.client.api.scs.user.ISCSRoleListResponse", parameterList, "active", 2));
  }
}

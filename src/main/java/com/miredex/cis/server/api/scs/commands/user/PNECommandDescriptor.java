/*
 * Declares the getPNEData command in the active.user category: its description, the
 * requestModifier and SCSContext fields, and two overloads returning ISCSUserPNEResponse.
 * initializeFields runs from the constructor. It fills the field map and then builds each
 * overload's parameter list from it, so both are ready before any getter is called.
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

public class PNECommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Maps name to field; the same objects appear in the overloads' parameter lists.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public PNECommandDescriptor()
  {
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.user";
  }

  public String getDescription()
  {
    return "Retrieves the users PNE data binder which contains personal saved information, such as query parameters and query strings.";
  }

  public Collection getFields()
  {
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the live list, so changes made by one caller show in every later call.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    // The boolean argument evaluates to true here and to false for requestModifier.
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    List parameterList = null;
    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("SCSContext"));

    this.m_methods.add(new CommandMethod("getPNEData", "com.miredex.cis.client.api.scs.user.ISCSUserPNEResponse", parameterList, "active", 1));

    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));

    // Overload number 2 has requestModifier first and SCSContext second; overload 1 has SCSContext
    // only.
    this.m_methods.add(new CommandMethod("getPNEData", "com.miredex.cis.client.api.scs.user.ISCSUserPNEResponse", parameterList, "active", 2));
  }
}

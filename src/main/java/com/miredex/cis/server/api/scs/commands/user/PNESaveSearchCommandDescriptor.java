/*
 * Declares the saveSearchQuery command, which returns ISCSServerResponse, with five fields and
 * four overloads. The constructor calls initializeFields, which puts every field into the
 * name-keyed map and then builds each overload's parameter list from those same field objects. The
 * overloads are the four combinations of an optional leading requestModifier and an optional
 * trailing queryDescription around the core context, title and text.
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

public class PNESaveSearchCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Shared by getFields and the parameter lists below.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public PNESaveSearchCommandDescriptor()
  {
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.user";
  }

  public String getDescription()
  {
    return "Save a search query to the users PNE on the content server.";
  }

  public Collection getFields()
  {
    // Gives a new list on each call, ordered as the HashMap iterates.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the internal list as is.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // queryText, queryTitle and SCSContext get a true flag; queryDescription and requestModifier
    // get false.
    field = new CommandField("queryText", getFriendlyName("queryText"), getDescription("queryText"), "text", "false".equals("false"), null, "java.lang.String");

    this.m_fields.put("queryText", field);

    field = new CommandField("queryTitle", getFriendlyName("queryTitle"), getDescription("queryTitle"), "text", "false".equals("false"), null, "java.lang.String");

    this.m_fields.put("queryTitle", field);

    field = new CommandField("queryDescription", getFriendlyName("queryDescription"), getDescription("queryDescription"), "text", "false".equals("true"), null, "java.lang.String");

    this.m_fields.put("queryDescription", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    List parameterList = null;
    parameterList = new ArrayList();

    // Parameters put the title before the text, unlike the order in which the fields are declared
    // above.
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("queryTitle"));
    parameterList.add(this.m_fields.get("queryText"));

    // Overload 1 takes context, title and text.
    this.m_methods.add(new CommandMethod("saveSearchQuery", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 1));

    // A new list is needed here, since the previous one now belongs to overload 1.
    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("queryTitle"));
    parameterList.add(this.m_fields.get("queryText"));

    // Overload 2 adds requestModifier in front.
    this.m_methods.add(new CommandMethod("saveSearchQuery", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 2));

    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("queryTitle"));
    parameterList.add(this.m_fields.get("queryText"));
    parameterList.add(this.m_fields.get("queryDescription"));

    // Overload 3 instead adds queryDescription at the end.
    this.m_methods.add(new CommandMethod("saveSearchQuery", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 3));

    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("queryTitle"));
    parameterList.add(this.m_fields.get("queryText"));
    parameterList.add(this.m_fields.get("queryDescription"));

    // Overload 4 combines both: five parameters, with requestModifier first and queryDescription
    // last.
    this.m_methods.add(new CommandMethod("saveSearchQuery", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 4));
  }
}

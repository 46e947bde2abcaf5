/*
 * Declares the queryUserAttributes command, which looks up attributes for one named user and
 * returns ISCSQueryUserAttributesResponse. Fields for userName, requestModifier and SCSContext go
 * into a name-keyed map, and two overloads are then built from those same objects. The constructor
 * runs this, so the descriptor is complete once it is built.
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

public class QueryUserAttributesCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public QueryUserAttributesCommandDescriptor()
  {
    // This must stay in the constructor: getFields and getMethods return empty results until it
    // has run.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.user";
  }

  public String getDescription()
  {
    return "Returns user attributes for a specific user.";
  }

  public Collection getFields()
  {
    List fields = new ArrayList();
    // Copies the values, so the map cannot be changed through the result; the order is the
    // HashMap's.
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

    // userName and SCSContext get a true flag; requestModifier gets false.
    field = new CommandField("userName", getFriendlyName("userName"), getDescription("userName"), "text", "false".equals("false"), null, "java.lang.String");

    this.m_fields.put("userName", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    List parameterList = null;
    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("SCSContext"));
    // Overload 1 passes the context first and the user name second.
    parameterList.add(this.m_fields.get("userName"));

    this.m_methods.add(new CommandMethod("queryUserAttributes", "com.miredex.cis.client.api.scs.user.ISCSQueryUserAttributesResponse", parameterList, "active", 1));

    parameterList = new ArrayList();

    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("userName"));

    // Overload 2 puts requestModifier in front, giving three parameters.
    this.m_methods.add(new CommandMethod("queryUserAttributes", "com.miredex.cis.client.api.scs.user.ISCSQueryUserAttributesResponse", parameterList, "active", 2));
  }
}

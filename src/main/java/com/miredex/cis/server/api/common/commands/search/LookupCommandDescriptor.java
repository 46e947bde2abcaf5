/*
 * Describes a command named lookupContent to the command framework. The constructor stores two
 * CommandField entries keyed by name and builds a single CommandMethod that returns ICISContent
 * and takes commonContext followed by identifier as its parameters. getFields and getMethods
 * expose what the constructor built.
 */
package com.miredex.cis.server.api.common.commands.search;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookupCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields;
  protected List m_methods;

  public LookupCommandDescriptor()
  {
    this.m_fields = new HashMap();
    this.m_methods = new ArrayList();

    // Runs last in the constructor because it writes into the map and list created just above.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "common.search"; }

  public String getDescription()
  {
    return "Retrieves the SCS object that is represented by the specified ID.";
  }

  public Collection getFields()
  {
    List fields = new ArrayList();
    // Builds a new list from the map values, so its order follows HashMap iteration.
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the internal list directly, not a copy.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // Both fields here pass a boolean argument that evaluates to true.
    field = new CommandField("identifier", getFriendlyName("identifier"), getDescription("identifier"), "text", ("false".equals("false")), null, "com.miredex.cis.client.api.common.ICISID");

    this.m_fields.put("identifier", field);

    field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", ("false".equals("false")), null, "com.miredex.cis.client.api.common.ICISCommonContext");

    this.m_fields.put("commonContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    // The entries must already be in m_fields; a get on a missing name would add null to the
    // parameter list.
    parameterList.add(this.m_fields.get("commonContext"));
    parameterList.add(this.m_fields.get("identifier"));
    this.m_methods.add(new CommandMethod("lookupContent", "com.miredex.cis.client.api.common.ICISContent", parameterList, "common", 1));
  }
}

/*
 * Describes a command named search to the command framework. The constructor stores five
 * CommandField entries keyed by name and builds two CommandMethod signatures that share the return
 * type ICISCommonSearchResponse. The first takes commonContext, queryString, metadataMap and
 * resultCount, and the second adds strictQuery at the end. getFields returns a fresh list of the
 * field entries, and getMethods returns the internal method list.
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

public class SearchCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields;
  protected List m_methods;

  public SearchCommandDescriptor()
  {
    // Both collections must exist before initializeFields writes into them.
    this.m_fields = new HashMap();
    this.m_methods = new ArrayList();

    initializeFields();
  }

  protected String getCategoryName()
  {
    return "common.search"; }

  public String getDescription()
  {
    return "Runs the query on specified repositories, If strict checking is enabled this search errors out if query text contains elements that are not supported on all repositories that are being searched.";
  }

  public Collection getFields()
  {
    List fields = new ArrayList();
    // Order follows HashMap iteration, not the order in which the fields were added.
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the internal list, so a caller's changes to it would alter this descriptor.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    field = new CommandField("metadataMap", getFriendlyName("metadataMap"), getDescription("metadataMap"), "text", ("false".equals("false")), null, "com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap");

    this.m_fields.put("metadataMap", field);

    // The declared type is the primitive name int, while the input kind is still "text".
    field = new CommandField("resultCount", getFriendlyName("resultCount"), getDescription("resultCount"), "text", ("false".equals("false")), null, "int");

    this.m_fields.put("resultCount", field);

    field = new CommandField("queryString", getFriendlyName("queryString"), getDescription("queryString"), "text", ("false".equals("false")), null, "java.lang.String");

    this.m_fields.put("queryString", field);

    // strictQuery is the only field here whose boolean argument evaluates to false; the others
    // pass true.
    field = new CommandField("strictQuery", getFriendlyName("strictQuery"), getDescription("strictQuery"), "text", ("false".equals("true")), null, "boolean");

    this.m_fields.put("strictQuery", field);

    field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", ("false".equals("false")), null, "com.miredex.cis.client.api.common.ICISCommonContext");

    this.m_fields.put("commonContext", field);

    List parameterList = null;

    // Each list is built from entries already stored above; a get returns null for any name that
    // was not put first.
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("commonContext"));
    parameterList.add(this.m_fields.get("queryString"));
    parameterList.add(this.m_fields.get("metadataMap"));
    parameterList.add(this.m_fields.get("resultCount"));
    // The trailing 1 and 2 tell apart the two overloads named search. The second list differs from
    // the first only by the trailing strictQuery entry.
    this.m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.common.search.ICISCommonSearchResponse", parameterList, "common", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("commonContext"));
    parameterList.add(this.m_fields.get("queryString"));
    parameterList.add(this.m_fields.get("metadataMap"));
    parameterList.add(this.m_fields.get("resultCount"));
    parameterList.add(this.m_fields.get("strictQuery"));
    this.m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.common.search.ICISCommonSearchResponse", parameterList, "common", 2));
  }
}

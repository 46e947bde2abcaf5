/*
 * Describes the search command to the command framework as eight typed fields and ten method
 * signatures built from them. The constructor creates the field map and method list and then fills
 * them, so both are complete before any getter runs. Field names and descriptions come from the
 * resource bundle through getFriendlyName and getDescription. Each signature comes in two forms,
 * one without and one with a leading requestModifier. The signatures cover a query object (search
 * only), query text with a result count, and query text with count, sort and start row. Every
 * signature declares ISCSSearchResponse as its result type.
 */
package com.miredex.cis.server.api.scs.commands.search;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCommandDescriptor extends CommandResourceBundleDescriptor {
  /**
   * Keyed by field name; the method signatures hold the same CommandField instances that are
   * stored here.
   */
  protected Map m_fields;
  protected List m_methods;
  /**
   * The collections must be created before initializeFields runs, because it writes into both.
   */
  public SearchCommandDescriptor() {
    m_fields = new HashMap();
      m_methods = new ArrayList();
      initializeFields();
  }
  protected String getCategoryName() {
    return "active.search";
  }
  public String getDescription() {
    return "Command the implements searching against the content server.";
  }
  /**
   * Returns a fresh copy of the fields in HashMap order, not in declaration order. getMethods, by
   * contrast, returns the internal list itself.
   */
  public Collection getFields() {
    List fields = new ArrayList();
      fields.addAll(m_fields.values());
      return fields;
  }
  public Collection getMethods() {
    return m_methods;
  }
  protected void initializeFields() {
    CommandField field = null;
      List parameterList = null;
      // The boolean argument is computed by string comparison. It is false for searchQuery and
      // requestModifier and true for the other six fields.
      field = new CommandField("searchQuery", getFriendlyName("searchQuery"), getDescription("searchQuery"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.search.ISCSSearchQuery");
      m_fields.put ("searchQuery", field);
      field = new CommandField("queryText", getFriendlyName("queryText"), getDescription("queryText"), "text", "false".equals("false"), null, "java.lang.String");
      m_fields.put ("queryText", field);
      field = new CommandField("resultCount", getFriendlyName("resultCount"), getDescription("resultCount"), "text", "false".equals("false"), null, "int");
      m_fields.put ("resultCount", field);
      field = new CommandField("startIndex", getFriendlyName("startIndex"), getDescription("startIndex"), "text", "false".equals("false"), null, "int");
      m_fields.put ("startIndex", field);
      field = new CommandField("sortField", getFriendlyName("sortField"), getDescription("sortField"), "text", "false".equals("false"), null, "java.lang.String");
      m_fields.put ("sortField", field);
      field = new CommandField("sortOrder", getFriendlyName("sortOrder"), getDescription("sortOrder"), "text", "false".equals("false"), null, "java.lang.String");
      m_fields.put ("sortOrder", field);
      field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
      m_fields.put ("requestModifier", field);
      field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
      m_fields.put ("SCSContext", field);
      // Each signature gets a new list so that no two methods share or change one another's
      // parameters.
      parameterList = new ArrayList();
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("searchQuery"));
      // The last argument numbers the signatures 1 to 10 in the order they are added.
      m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 1));
      parameterList = new ArrayList();
      // The even-numbered signatures repeat the preceding one with requestModifier placed first.
      parameterList.add(m_fields.get("requestModifier"));
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("searchQuery"));
      m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 2));
      parameterList = new ArrayList();
      // Signatures 3 and 4 take plain query text and a result count in place of a query object.
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 3));
      parameterList = new ArrayList();
      parameterList.add(m_fields.get("requestModifier"));
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 4));
      parameterList = new ArrayList();
      // searchUniversal has the same parameters as signature 3. SearchCommand.populateBinder adds
      // the Universal query format when it sees this method name.
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      m_methods.add(new CommandMethod("searchUniversal", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 5));
      parameterList = new ArrayList();
      parameterList.add(m_fields.get("requestModifier"));
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      m_methods.add(new CommandMethod("searchUniversal", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 6));
      parameterList = new ArrayList();
      // The full form orders its parameters as query text, count, sort field, sort order and start
      // index.
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      parameterList.add(m_fields.get("sortField"));
      parameterList.add(m_fields.get("sortOrder"));
      parameterList.add(m_fields.get("startIndex"));
      m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 7));
      parameterList = new ArrayList();
      parameterList.add(m_fields.get("requestModifier"));
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      parameterList.add(m_fields.get("sortField"));
      parameterList.add(m_fields.get("sortOrder"));
      parameterList.add(m_fields.get("startIndex"));
      m_methods.add(new CommandMethod("search", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 8));
      parameterList = new ArrayList();
      // The universal variant of the full form has no query-object version, so searchUniversal
      // always runs through the separate text and paging properties.
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      parameterList.add(m_fields.get("sortField"));
      parameterList.add(m_fields.get("sortOrder"));
      parameterList.add(m_fields.get("startIndex"));
      m_methods.add(new CommandMethod("searchUniversal", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 9));
      parameterList = new ArrayList();
      parameterList.add(m_fields.get("requestModifier"));
      parameterList.add(m_fields.get("SCSContext"));
      parameterList.add(m_fields.get("queryText"));
      parameterList.add(m_fields.get("resultCount"));
      parameterList.add(m_fields.get("sortField"));
      parameterList.add(m_fields.get("sortOrder"));
      parameterList.add(m_fields.get("startIndex"));
      m_methods.add(new CommandMethod("searchUniversal", "com.miredex.cis.client.api.scs.search.ISCSSearchResponse", parameterList, "active", 10));
  }
}

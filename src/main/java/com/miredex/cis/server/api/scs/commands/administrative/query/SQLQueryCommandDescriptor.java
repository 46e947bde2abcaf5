/*
 * Builds the metadata for the generic SQL query command: its category, a description, three field
 * entries and two executeSQLQuery signatures. The constructor calls initializeFields once to fill
 * the field map and the method list, and the two getters expose them. It has the same shape as the
 * document history descriptor; only the method name and the declared response type differ.
 */
package com.miredex.cis.server.api.scs.commands.administrative.query;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will execute an SQL query on a table and return the results. This command has some main parameters
 * and some are optional depending on its use. Make sure to have at least the SQL Query set.
 */
public class SQLQueryCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Holds the field entries by name, and the method parameter lists below are filled from these
   * lookups.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  public SQLQueryCommandDescriptor()
  {
    initializeFields();
  }
  protected String getCategoryName()
  {
    return "active.administrative.query";
  }
  public String getDescription()
  {
    return "Locate information from the DocumentHistory table in the content server to retrieve information about the various document events that have occurred.";
  }
  public Collection getFields()
  {
    // Builds a new list from the map values on every call, in HashMap iteration order, which has
    // no guaranteed sequence.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  public Collection getMethods()
  {
    // Hands back the stored list directly, in registration order.
    return m_methods;
  }
  protected void initializeFields()
  {
    // initialize fields

    // field sqlQuery
    CommandField field = null;
    // The fifth argument is fixed by comparing string constants: true for sqlQuery and SCSContext,
    // false for requestModifier.
    field = new CommandField("sqlQuery",getFriendlyName("sqlQuery"),getDescription("sqlQuery"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery");
    m_fields.put("sqlQuery", field);

    // field requestModifier
    field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),"text","false".equals("true"),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);

    // field SCSContext
    field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);

    // initialize methods

    // method executeSQLQuery
    List parameterList = null;
    // Fields are built before methods because each parameter list is made by looking fields up in
    // m_fields.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("sqlQuery"));
    // The declared return type here is the general ISCSServerResponse, not a query-specific
    // response type.
    m_methods.add(new CommandMethod("executeSQLQuery", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList,"active",1));


    // method executeSQLQuery
    parameterList = new ArrayList();
    // requestModifier leads this variant's parameters; the rest match entry 1 in the same order,
    // SCSContext then sqlQuery.
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("sqlQuery"));
    m_methods.add(new CommandMethod("executeSQLQuery", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList,"active",2));


  }
}

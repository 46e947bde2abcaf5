/*
 * Builds the metadata for the document history query command: a category, a description, three
 * field entries and two queryDocumentHistory method signatures made from those fields. The
 * constructor fills the field map and the method list once through initializeFields. getFields and
 * getMethods then return what it built.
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
 * This command allows the user to query the document history and return the results. The fields needed for this command are an ISCSSQLQuery
 * and the data source. The default data source and result name are DocHistory.
 */
public class QueryDocumentHistoryCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Field entries keyed by field name. The parameter lists below fetch fields from here by key, so
   * a key that does not match the one used in put makes get return null and puts a null into that
   * list.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  public QueryDocumentHistoryCommandDescriptor()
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
    // Copies the map's values into a new list on each call. HashMap has no fixed iteration order,
    // so the order of the returned fields is not defined.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  public Collection getMethods()
  {
    // Returns the stored list itself rather than a copy. Its order is the order of registration:
    // the two-parameter signature first, then the three-parameter one.
    return m_methods;
  }
  protected void initializeFields()
  {
    // initialize fields

    // field sqlQuery
    CommandField field = null;
    // The boolean argument compares two constants, so it is always true here and for SCSContext,
    // and always false for requestModifier.
    field = new CommandField("sqlQuery",getFriendlyName("sqlQuery"),getDescription("sqlQuery"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery");
    m_fields.put("sqlQuery", field);

    // field requestModifier
    field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),"text","false".equals("true"),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);

    // field SCSContext
    field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);

    // initialize methods

    // method queryDocumentHistory
    List parameterList = null;
    // Every field must already be in m_fields at this point, because each parameter is a lookup
    // into that map.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("sqlQuery"));
    m_methods.add(new CommandMethod("queryDocumentHistory", "com.miredex.cis.client.api.scs.administrative.query.ISCSQueryDocumentEventsResponse", parameterList,"active",1));


    // method queryDocumentHistory
    parameterList = new ArrayList();
    // Same name and return type as the entry above, with requestModifier added at the front; the
    // trailing number goes from 1 to 2.
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("sqlQuery"));
    m_methods.add(new CommandMethod("queryDocumentHistory", "com.miredex.cis.client.api.scs.administrative.query.ISCSQueryDocumentEventsResponse", parameterList,"active",2));


  }
}

/*
 * Describes the DeleteAdapter command to the command framework: its resource-bundle category,
 * description, fields and callable method signatures. The constructor runs initializeFields, which
 * builds one CommandField each for name, type, persist and commonContext and stores them by name
 * in m_fields. It then registers two deleteAdapter overloads that reuse those same field objects
 * as parameters. getFields and getMethods expose the results.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Metadata for the command "DeleteAdapter".
 */


public class DeleteAdapterCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Returns resource bundle name for this command.
   */
  protected String getCategoryName()
  {
    return "common.administrative.adapter";
  }

  /**
   * @see ICommandDescriptor#getDescription()
   */
  public String getDescription()
  {
    return "Delete an adapter from the adapter configuration.";
  }

  /**
   * Fields defined in this command.
   * Commands do not have input and output fields,
   * but the ones that does not target specific arguments are
   * collected here.
   * They can be modified before command execution.
   */
  protected Map m_fields = new HashMap();

  /**
   * Dynamic methods defined for the command object.
   */
  protected List m_methods = new ArrayList();

  /*
   * @see CommandDescriptor#getMethods()
   */
  public Collection getMethods()
  {
    return m_methods;
  }

  /*
   * @see CommandDescriptor#getFields()
   */
  public Collection getFields()
  {
    // A new list is built on each call, so callers adding to or removing from it leave m_fields
    // untouched. The field objects themselves are shared, and HashMap gives the values no fixed
    // order.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  public DeleteAdapterCommandDescriptor()
  {
    // m_fields and m_methods are assigned by their initializers before the constructor body runs,
    // so they are non-null when initializeFields fills them.
    initializeFields();
  }

  protected void initializeFields()
  {
    CommandField field = null;

    field =
        new CommandField("name", getFriendlyName("name"),
                         getDescription("name"), "text", "false".equals("false"),
                         null, "java.lang.String");
    m_fields.put("name", field);
    field =
        new CommandField("type", getFriendlyName("type"),
                         getDescription("type"), "text", "false".equals("false"),
                         null, "java.lang.String");
    m_fields.put("type", field);
    // The fifth argument evaluates to false here, while for name, type and commonContext
    // "false".equals("false") evaluates to true, so persist is the only field that differs in it;
    // its declared type is the primitive "boolean", matching m_persist.
    field =
        new CommandField("persist", getFriendlyName("persist"),
                         getDescription("persist"), "text", "false".equals("true"),
                         null, "boolean");
    m_fields.put("persist", field);
    field =
        new CommandField("commonContext", getFriendlyName("commonContext"),
                         getDescription("commonContext"), "text",
                         "false".equals("false"), null,
                         "com.miredex.cis.client.api.common.ICISCommonContext"); //$NON-NLS-1$
    m_fields.put("commonContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    parameterList.add(m_fields.get("name"));
    parameterList.add(m_fields.get("type"));
    // This two-parameter form leaves persist out. The form added below takes name, type and
    // persist in that order, and each form carries its own trailing number, 1 and 2.
    m_methods.add(new CommandMethod("deleteAdapter", "void", parameterList,
                                    "common", 1));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("name"));
    parameterList.add(m_fields.get("type"));
    parameterList.add(m_fields.get("persist"));
    m_methods.add(new CommandMethod("deleteAdapter", "void", parameterList,
                                    "common", 2));
  }

}

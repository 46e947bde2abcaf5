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
 * Metadata for the command "GetAdapter".
 */


public class GetAdapterCommandDescriptor extends CommandResourceBundleDescriptor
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
    return "Retrieve an adapter by name.";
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
    // A copy built on each call; order follows the HashMap.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  public GetAdapterCommandDescriptor()
  {
    initializeFields();
  }

  protected void initializeFields()
  {
    CommandField field = null;

    field =
        new CommandField("type", getFriendlyName("type"),
                         getDescription("type"), "text", "false".equals("true"),
                         null, "java.lang.String");
    m_fields.put("type", field);
    field =
        new CommandField("name", getFriendlyName("name"),
                         getDescription("name"), "text", "false".equals("false"),
                         null, "java.lang.String");
    m_fields.put("name", field);
    field =
        new CommandField("commonContext", getFriendlyName("commonContext"),
                         getDescription("commonContext"), "text",
                         "false".equals("false"), null,
                         "com.miredex.cis.client.api.common.ICISCommonContext"); //$NON-NLS-1$
    m_fields.put("commonContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    // Overload 1 passes only the name, which leaves type empty and triggers the scs-then-sis
    // search.
    parameterList.add(m_fields.get("name"));
    m_methods.add(new CommandMethod("getAdapter", "com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig", parameterList, "common", 1));
    // Overload 2 restricts the search to the given type; both overloads keep the same name and
    // return type and differ only in arity and number.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("name"));
    parameterList.add(m_fields.get("type"));
    m_methods.add(new CommandMethod("getAdapter", "com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig", parameterList, "common", 2));
  }

}

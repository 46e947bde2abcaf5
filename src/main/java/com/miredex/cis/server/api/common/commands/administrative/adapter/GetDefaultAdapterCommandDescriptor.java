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
 * Metadata for the command "GetDefaultAdapter".
 */


public class GetDefaultAdapterCommandDescriptor extends CommandResourceBundleDescriptor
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
    return "Get the default adapter configuration for the given type.";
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
    // A fresh list per call, in HashMap order.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  public GetDefaultAdapterCommandDescriptor()
  {
    initializeFields();
  }

  protected void initializeFields()
  {
    CommandField field = null;

    field =
        new CommandField("type", getFriendlyName("type"),
                         getDescription("type"), "text", "false".equals("false"),
                         null, "java.lang.String");
    m_fields.put("type", field);
    field =
        new CommandField("commonContext", getFriendlyName("commonContext"),
                         getDescription("commonContext"), "text",
                         "false".equals("false"), null,
                         "com.miredex.cis.client.api.common.ICISCommonContext"); //$NON-NLS-1$
    m_fields.put("commonContext", field);

    List parameterList = null;

    // The single signature takes only the type; commonContext is a field but not a method
    // parameter.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("type"));
    m_methods.add(new CommandMethod("getDefaultAdapter", "com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig", parameterList, "common", 1));
  }

}

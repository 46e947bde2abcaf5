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
 * Metadata for the command "CreateAdapter".
 */


public class CreateAdapterCommandDescriptor extends CommandResourceBundleDescriptor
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
    return "Create a new empty adapter of the given type.";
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
    // A fresh list per call, so callers cannot change the field map through the result; its order
    // follows HashMap iteration and is not fixed.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  public CreateAdapterCommandDescriptor()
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
    // Keyed by field name; createAdapter's parameter list below looks the field up by this same
    // key, so the two must match.
    m_fields.put("type", field);
    field =
        new CommandField("commonContext", getFriendlyName("commonContext"),
                         getDescription("commonContext"), "text",
                         "false".equals("false"), null,
                         "com.miredex.cis.client.api.common.ICISCommonContext"); //$NON-NLS-1$
    m_fields.put("commonContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    parameterList.add(m_fields.get("type"));
    // The single createAdapter signature takes only "type"; commonContext is registered as a field
    // but is not a parameter of the method.
    m_methods.add(new CommandMethod("createAdapter",
                                    "com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig",
                                    parameterList, "common", 1));
  }

}

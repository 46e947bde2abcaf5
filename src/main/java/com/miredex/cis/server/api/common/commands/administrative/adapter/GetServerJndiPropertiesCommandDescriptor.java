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
 * Metadata for the command "GetServerJndiProperties".
 */


public class GetServerJndiPropertiesCommandDescriptor extends
        CommandResourceBundleDescriptor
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
    // This text is identical to the GetGlobalProperties description even though the command
    // returns server JNDI properties.
    return "Retrieve the list of global properties defined in the adapter configuration.";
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

  public GetServerJndiPropertiesCommandDescriptor()
  {
    initializeFields();
  }

  protected void initializeFields()
  {
    CommandField field = null;

    field =
        new CommandField("commonContext", getFriendlyName("commonContext"),
                         getDescription("commonContext"), "text",
                         "false".equals("false"), null,
                         "com.miredex.cis.client.api.common.ICISCommonContext"); //$NON-NLS-1$
    m_fields.put("commonContext", field);

    List parameterList = null;

    // An empty parameter list means getServerJndiProperties takes no arguments; it returns
    // java.util.Properties.
    parameterList = new ArrayList();
    m_methods.add(new CommandMethod("getServerJndiProperties",
                                    "java.util.Properties", parameterList,
                                    "common", 1));
  }

}

/*
 * Describes the getContentPages command by registering an identifier field and a commonContext
 * field, then one method that takes both and is declared to return java.util.List.
 */
package com.miredex.cis.server.api.common.commands.document;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetContentPagesCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields;
  protected List m_methods;

  public GetContentPagesCommandDescriptor()
  {
    m_fields = new HashMap();
    m_methods = new ArrayList();

    initializeFields();
  }

  protected String getCategoryName()
  {
    return "common.document";
  }

  public String getDescription()
  {
    return "Returns a list of objects that identify various content streams / conversions associated with the document specified.";
  }

  /**
   * Returns a fresh list of the field descriptors, in whatever order the HashMap yields.
   */
  public Collection getFields()
  {
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    return m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // As with the other field here, the flag argument evaluates to true.
    field =
      new CommandField("identifier", getFriendlyName("identifier"), getDescription("identifier"), "text", ("false".equals("false")) ? true
                                                                                                                                    : false,
                       null, "com.miredex.cis.client.api.common.ICISID");
    m_fields.put("identifier", field);

    field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text",
                             ("false".equals("false")) ? true : false, null, "com.miredex.cis.client.api.common.ICISCommonContext");
    m_fields.put("commonContext", field);

    List parameterList = null;

    // Unlike in the check-in descriptor, commonContext is a parameter here, and it comes before
    // identifier.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("commonContext"));
    parameterList.add(m_fields.get("identifier"));
    m_methods.add(new CommandMethod("getContentPages", "java.util.List", parameterList, "common", 1));

  }
}

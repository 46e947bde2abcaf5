/*
 * Describes the converter config command to the command framework: its category, description, two
 * fields and two signatures of getDynamicConverterConfig that differ only by an optional leading
 * requestModifier. The constructor fills the field map, then builds each parameter list from the
 * fields looked up by name.
 */
package com.miredex.cis.server.api.scs.commands.file;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileGetDynamicConverterConfigCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields = new HashMap();

  protected List m_methods = new ArrayList();

  public FileGetDynamicConverterConfigCommandDescriptor()
  {
    super();
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.file";
  }

  /**
   * Returns a description of the command.
   */
  public String getDescription()
  {
    return "Retrieves the document configuration information (security groups, available doc types, etc.)";
  }

  /**
   * Method getFields.
   * @return Collection
   */
  public Collection getFields()
  {
    // Returns a fresh copy of the map values on each call; their order follows the HashMap and is
    // not fixed.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  /**
   * Method getMethods.
   * @return Collection
   */
  public Collection getMethods()
  {
    // Returns the internal list itself, not a copy.
    return m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;
    // The boolean argument evaluates to false for requestModifier and true for SCSContext.
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);
    List parameterList = null;
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    // Signature 1 takes only the context; signature 2 adds requestModifier in front, the same
    // ordering the converted file descriptor uses.
    m_methods.add(new CommandMethod("getDynamicConverterConfig", "com.miredex.cis.client.api.scs.file.ISCSDynamicConverterConfigResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    m_methods.add(new CommandMethod("getDynamicConverterConfig", "com.miredex.cis.client.api.scs.file.ISCSDynamicConverterConfigResponse", parameterList, "active", 2));
  }
}

package com.miredex.cis.server.api.common.commands.administrative;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command descriptor for the LoadMetadataMap command.
 */
public class LoadMetadataMapCommandDescriptor extends CommandResourceBundleDescriptor {

  /**
  * Members that store information about CISCommand.
  */
  protected Map m_fields;
  protected List m_methods;

  /**
  * Descriptor constructor.
  */
  public LoadMetadataMapCommandDescriptor() {
    m_fields = new HashMap();
    m_methods = new ArrayList();
    // initializeFields() fills both collections, so they must exist before it runs.
    initializeFields();
  }

  /**
   * @return the name of the category for this object(s) commands
   */
  protected String getCategoryName(){
    return "common.administrative";
  }

  /**
  * Returns string description for this command.
  *
  * @return Description of command.
  */
  public String getDescription() {
    return "Load a {@link com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap} object from a given URL to an XML file.";
  }

  /**
  * Returns the fields for this command.
  *
  * @return Collection of fields for this command.
  */
  public Collection getFields() {
    // A new list is built on each call, so callers cannot change m_fields through it.
    List returnFields = new ArrayList();
    returnFields.addAll(m_fields.values());
    return returnFields;
  }

  /**
  * Returns the methods for this command.
  *
  * @return Collection of methods for this command.
  */
  public Collection getMethods() {
    return m_methods;
  }

  /**
  * Method that creates information about fields that are associated with CISCommand.
  */
  @SuppressWarnings("unchecked")
  protected void initializeFields() {
    CommandField field = null;
    // field to store url
    field = new CommandField("url",
                getFriendlyName("url"),
                getDescription("url"),
                "text",
                // invert hidden value, required == !hidden
                "false".equals("true"),
                null,
                "java.net.URL");
    // "false".equals("true") is always false, so url and xml are both optional; each one is used
    // alone by one of the two methods below.
    m_fields.put("url", field);
    // field to store xml
    field = new CommandField("xml",
                getFriendlyName("xml"),
                getDescription("xml"),
                "text",
                // invert hidden value, required == !hidden
                "false".equals("true"),
                null,
                "java.lang.String");
    m_fields.put("xml", field);

    // field to store commonContext
    field = new CommandField("commonContext",
                getFriendlyName("commonContext"),
                getDescription("commonContext"),
                "text",
                 // invert hidden value, required == !hidden
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.common.ICISCommonContext");
    // commonContext is marked required, unlike url and xml.
    m_fields.put("commonContext", field);

    // method "loadMetadataMap" for command "LoadMetadataMapCommand"
    List parameterList = null;
    parameterList = new ArrayList();
    // Two methods named loadMetadataMap are registered: this one takes only the url, and the next
    // takes only the xml. They differ in their last argument, 1 and 2.
    parameterList.add(m_fields.get("url"));
    m_methods.add(new CommandMethod(  "loadMetadataMap",
                                      "com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap",
                                      parameterList,
                                      "common",
                                      1));
    // method "loadMetadataMap" for command "LoadMetadataMapCommand"
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("xml"));
    m_methods.add(new CommandMethod(  "loadMetadataMap",
                                      "com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap",
                                      parameterList,
                                      "common",
                                      2));
  }
}

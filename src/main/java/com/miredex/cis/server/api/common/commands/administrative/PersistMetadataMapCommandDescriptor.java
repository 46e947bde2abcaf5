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
 * Command descriptor for the PersistMetadataMap command.
 */
public class PersistMetadataMapCommandDescriptor extends CommandResourceBundleDescriptor {

  /**
  * Members that store information about CISCommand.
  */
  protected Map m_fields;
  protected List m_methods;

  /**
  * Descriptor constructor.
  */
  public PersistMetadataMapCommandDescriptor() {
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
    return "Convert the metadata map object to a string.";
  }

  /**
  * Returns the fields for this command.
  *
  * @return Collection of fields for this command.
  */
  public Collection getFields() {
    List returnFields = new ArrayList();
    // A new list is built on each call, so callers cannot change m_fields through it.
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
    // field to store metadataMap
    field = new CommandField("metadataMap",
                getFriendlyName("metadataMap"),
                getDescription("metadataMap"),
                "text",
                 // invert hidden value, required == !hidden
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap");
    // The "false".equals("false") argument is always true, so metadataMap is marked required.
    m_fields.put("metadataMap", field);
    // field to store commonContext
    field = new CommandField("commonContext",
                getFriendlyName("commonContext"),
                getDescription("commonContext"),
                "text",
                 // invert hidden value, required == !hidden
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.common.ICISCommonContext");
    m_fields.put("commonContext", field);

    // method "persistMetadataMap" for command "PersistMetadataMapCommand"
    List parameterList = null;
    parameterList = new ArrayList();
    // Only metadataMap is a method parameter; the declared return type java.lang.String matches
    // the XML string that execute() returns.
    parameterList.add(m_fields.get("metadataMap"));
    m_methods.add(new CommandMethod(  "persistMetadataMap",
																	"java.lang.String",
																	parameterList,
																	"common",
																	1));
  }
}

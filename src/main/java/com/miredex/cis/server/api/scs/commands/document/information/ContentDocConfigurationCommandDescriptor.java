package com.miredex.cis.server.api.scs.commands.document.information;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The descriptor for {@link ContentDocConfigurationCommand}.
 */

public class ContentDocConfigurationCommandDescriptor extends CommandResourceBundleDescriptor {


  // ************************************************************************
  // * INSTANCE VARIABLES
  // ************************************************************************


  /** A map containing the field objects. */
  protected Map   m_fields   = new HashMap();

  /** A list containing the method objects. */
  protected List  m_methods  = new ArrayList();

  
  // ************************************************************************
  // * CONSTRUCTOR
  // ************************************************************************


  /**
   * Default constructor
   */
  public ContentDocConfigurationCommandDescriptor() {
    super();
    // Only requestModifier and SCSContext are defined, because this command takes no document
    // identifier.
    initializeFields();

  } // constructor


  // ************************************************************************
  // * ABSTRACT METHODS
  // ************************************************************************


  /**
   * Returns the name of the properties file category related to this
   * descriptor.
   * <p>
   *
   * @return The properties file category name
   */
  protected String getCategoryName() {
    // This category is shared with the other information descriptors in this package.
    return "active.document.information";
  }


  /**
   * Returns the description of this command.
   */
  public String getDescription() {
    return "Retrieves the document configuration information (security groups, available doc types, etc.)";
  }

  
  public Collection getFields() {
    // This returns a copy of the field values, in HashMap order.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  
  public Collection getMethods() {
    // This returns the live list.
    return m_methods;
  }


  // ========================================================================
  // = PROTECTED METHODS
  // ========================================================================


  /**
   * This method initializes the objects for each field. This includes the
   * information not found in the properties file, such as methods, and any
   * single-field constraints.
   */
  protected void initializeFields() {
    CommandField field = null;
    List parameterList = null;

    field = new CommandField("requestModifier", 
      getFriendlyName("requestModifier"), getDescription("requestModifier"),
      "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", 
      getFriendlyName("SCSContext"), getDescription("SCSContext"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);
    

    // Variant 1 takes only the context. Variant 2 puts requestModifier first, the same ordering as
    // the other descriptors.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    m_methods.add(new CommandMethod("getDocConfiguration", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentConfigurationResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    m_methods.add(new CommandMethod("getDocConfiguration", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentConfigurationResponse", parameterList, "active", 2));

  }
  
} // class

package com.miredex.cis.server.api.scs.commands.document.delete;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The descriptor for {@link ContentDeleteCommand}.
 */

public class ContentDeleteCommandDescriptor extends CommandResourceBundleDescriptor {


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
  public ContentDeleteCommandDescriptor() {
    // The fields and methods are built once, here. getFields and getMethods depend on this call
    // having run.
    super();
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
    // This category is shared with ContentDeleteRevisionCommandDescriptor, so both look up
    // friendly names and descriptions for "documentID" under the same keys.
    return "active.document.delete";
  }


  /**
   * Returns the description of this command.
   */
  public String getDescription() {
    return "Delete the document from the Content Server.";
  }
  
  public Collection getFields() {
    // This returns a new list each call, so callers cannot change m_fields through it. The order
    // follows HashMap iteration and is not fixed.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  
  public Collection getMethods() {
    // This returns the live list, so a caller's changes affect this descriptor.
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

    field = new CommandField("documentID", 
      getFriendlyName("documentID"), getDescription("documentID"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
    m_fields.put("documentID", field);
    
    field = new CommandField("requestModifier", 
      getFriendlyName("requestModifier"), getDescription("requestModifier"),
      "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", 
      getFriendlyName("SCSContext"), getDescription("SCSContext"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);
    

    // The two methods share the name "deleteContent" and differ only in their parameter lists and
    // the trailing ordinal (1 and 2). The parameters are fetched from m_fields by key, so each key
    // must match one put above, or null is added to the list.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("deleteContent", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("deleteContent", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 2));

  }
  

} // class

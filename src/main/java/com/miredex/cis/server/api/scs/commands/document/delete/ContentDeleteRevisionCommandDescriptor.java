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
 * The descriptor for {@link ContentDeleteRevisionCommand}.
 */

public class ContentDeleteRevisionCommandDescriptor extends CommandResourceBundleDescriptor {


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
  public ContentDeleteRevisionCommandDescriptor() {
    // initializeFields must run before getFields and getMethods are used.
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
    // This is the same category as ContentDeleteCommandDescriptor, so the field texts are resolved
    // from the same entries.
    return "active.document.delete";
  }


  /**
   * Returns the description of this command.
   */
  public String getDescription() {
    return "Delete a revision from the content server.";
  }
  
  public Collection getFields() {
    // This returns a fresh copy of the field values, in HashMap order.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  
  public Collection getMethods() {
    // This returns the live list, not a copy.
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
  
    // The "deleteRevision" variants are numbered 1 and 2. The second adds requestModifier ahead of
    // the same two parameters. The return type differs from deleteContent's.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("deleteRevision", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("deleteRevision", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 2));
  }


} // class

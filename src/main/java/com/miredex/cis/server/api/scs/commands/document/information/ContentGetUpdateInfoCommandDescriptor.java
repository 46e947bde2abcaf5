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
 * The descriptor for {@link ContentGetUpdateInfoCommand}.
 */
public class ContentGetUpdateInfoCommandDescriptor extends CommandResourceBundleDescriptor {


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
  public ContentGetUpdateInfoCommandDescriptor() {
    super();
    // initializeFields must run before the field or method getters are used.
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
    return "active.document.information";
  }


  /**
   * Returns the description of this command.
   */
  public String getDescription() {
    return "Gets information for building a contribution form with similar metaddata to another piece of content.";
  }


  public Collection getFields() {
    // This returns a copy in HashMap order.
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

    field = new CommandField("documentID", getFriendlyName("documentID"), getDescription("documentID"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
    m_fields.put("documentID", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"),
      "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text",
      "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);

    // The two "getUpdateInfo" variants (1, 2) return a checkin-info response type. The second puts
    // requestModifier first.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("getUpdateInfo",
      "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse", parameterList, "active", 1));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("getUpdateInfo",
      "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse", parameterList, "active", 2));

  }


} // class

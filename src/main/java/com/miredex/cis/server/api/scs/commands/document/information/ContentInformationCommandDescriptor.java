/*
 * Describes the document information command as a set of fields and method signatures. The
 * constructor builds five CommandField objects, keyed by name in m_fields, and then six
 * CommandMethod signatures that reuse those same field objects, so the fields must exist before
 * the methods are built. Each field's label and text come from the inherited getFriendlyName and
 * getDescription lookups, keyed by the field name. Callers read the result through getFields and
 * getMethods. Signatures 1 to 4 look a document up by contentID, and 5 and 6 look it up by
 * documentID.
 */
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
 * The descriptor for {@link ContentInformationCommand}.
 */

public class ContentInformationCommandDescriptor extends CommandResourceBundleDescriptor {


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
  public ContentInformationCommandDescriptor() {
    super();
    // Instance initializers for m_fields and m_methods run after super() returns, so both
    // collections exist when initializeFields fills them here.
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
    // The other descriptors in this package that share this category also return this string.
    return "active.document.information";
  }


  /**
   * Returns the description of this command.
   */
  public String getDescription() {
    return "Retrieve the metadata information for the document identified by the given name or by revision ID.";
  }

  
  /**
   * Copies the map's values into a new list, so a caller cannot change m_fields through the
   * result; the order follows HashMap iteration, not the order the fields were put in.
   */
  public Collection getFields() {
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  
  /**
   * Unlike getFields, this returns the live list, so any change a caller makes alters this
   * descriptor's methods.
   */
  public Collection getMethods() {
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

    // The fifth argument is a constant: "false".equals("false") gives true and
    // "false".equals("true") gives false. It is true for documentID, contentID and SCSContext and
    // false for revisionSelectionMethod and requestModifier.
    field = new CommandField("documentID", 
      getFriendlyName("documentID"), getDescription("documentID"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
    m_fields.put("documentID", field);
    
    field = new CommandField("contentID", 
      getFriendlyName("contentID"), getDescription("contentID"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContentID");
    m_fields.put("contentID", field);
    
    field = new CommandField("revisionSelectionMethod", 
      getFriendlyName("revisionSelectionMethod"), getDescription("revisionSelectionMethod"),
      "text", "false".equals("true"), null, "java.lang.String");
    m_fields.put("revisionSelectionMethod", field);
    
    field = new CommandField("requestModifier", 
      getFriendlyName("requestModifier"), getDescription("requestModifier"),
      "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", 
      getFriendlyName("SCSContext"), getDescription("SCSContext"),
      "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);
    
    
	// Each signature gets a fresh list holding the CommandField instances already stored in
	// m_fields. A field looked up before it is put into the map would be added as null. The last
	// constructor argument numbers the overloads 1 to 6 in the order they are added.
	parameterList = new ArrayList();
	parameterList.add(m_fields.get("SCSContext"));
	parameterList.add(m_fields.get("contentID"));
	m_methods.add(new CommandMethod("getDocumentInformationByName", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse", parameterList, "active", 1));
	parameterList = new ArrayList();
	parameterList.add(m_fields.get("requestModifier"));
	parameterList.add(m_fields.get("SCSContext"));
	parameterList.add(m_fields.get("contentID"));
	m_methods.add(new CommandMethod("getDocumentInformationByName", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse", parameterList, "active", 2));
	// Variants 3 and 4 add revisionSelectionMethod after contentID. ContentInformationCommand
	// sends that value to the server only when a content ID is present.
	parameterList = new ArrayList();
	parameterList.add(m_fields.get("SCSContext"));
	parameterList.add(m_fields.get("contentID"));
	parameterList.add(m_fields.get("revisionSelectionMethod"));
	m_methods.add(new CommandMethod("getDocumentInformationByName", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse", parameterList, "active", 3));
	parameterList = new ArrayList();
	parameterList.add(m_fields.get("requestModifier"));
	parameterList.add(m_fields.get("SCSContext"));
	parameterList.add(m_fields.get("contentID"));
	parameterList.add(m_fields.get("revisionSelectionMethod"));
	m_methods.add(new CommandMethod("getDocumentInformationByName", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse", parameterList, "active", 4));
	// Variants 5 and 6 take documentID instead. If a caller sets both IDs, the command binds only
	// the content ID.
	parameterList = new ArrayList();
	parameterList.add(m_fields.get("SCSContext"));
	parameterList.add(m_fields.get("documentID"));
	m_methods.add(new CommandMethod("getDocumentInformationByID", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse", parameterList, "active", 5));
	parameterList = new ArrayList();
	parameterList.add(m_fields.get("requestModifier"));
	parameterList.add(m_fields.get("SCSContext"));
	parameterList.add(m_fields.get("documentID"));
	m_methods.add(new CommandMethod("getDocumentInformationByID", "com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse", parameterList, "active", 6));

  }
  

} // class

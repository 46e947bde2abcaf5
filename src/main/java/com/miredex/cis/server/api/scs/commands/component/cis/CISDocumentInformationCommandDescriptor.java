/*
 * Describes the document information command. It sets the category "active.component.cis", a short
 * description, three field entries and two getDocumentInformation signatures that return
 * ISCSCISDocInfoResponse. initializeFields runs once from the constructor, filling m_fields before
 * m_methods, because the method parameter lists are built by looking up those fields by name.
 */
package com.miredex.cis.server.api.scs.commands.component.cis;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The command to retrieve document information.
 */
public class CISDocumentInformationCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Field entries keyed by field name; the method entries below hold these same objects, not
   * copies.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  public CISDocumentInformationCommandDescriptor()
  {
    initializeFields();
  }
  protected String getCategoryName()
  {
    return "active.component.cis";
  }
  public String getDescription()
  {
    return "Retrieve the document information.";
  }
  public Collection getFields()
  {
    // A new list is made on each call, so changes to it do not reach m_fields. The HashMap leaves
    // the order of the fields undefined.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  public Collection getMethods()
  {
    // Returns the internal list, so the caller sees the exact registered entries in insertion
    // order.
    return m_methods;
  }
  protected void initializeFields()
  {
    // initialize fields

    // field documentID
    CommandField field = null;
    // "false".equals("false") is always true, so documentID and SCSContext get true for this flag
    // and requestModifier gets false.
    field = new CommandField("documentID",getFriendlyName("documentID"),getDescription("documentID"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.ISCSDocumentID");
    m_fields.put("documentID", field);

    // field requestModifier
    field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),"text","false".equals("true"),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);

    // field SCSContext
    field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);

    // initialize methods

    // method getDocumentInformation
    List parameterList = null;
    // The order of parameters is SCSContext then documentID. The lookups by key depend on the puts
    // above having run first.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("getDocumentInformation", "com.miredex.cis.client.api.scs.component.cis.ISCSCISDocInfoResponse", parameterList,"active",1));


    // method getDocumentInformation
    parameterList = new ArrayList();
    // The variant with requestModifier prepended keeps the remaining order unchanged and is
    // numbered 2 against 1 above.
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("getDocumentInformation", "com.miredex.cis.client.api.scs.component.cis.ISCSCISDocInfoResponse", parameterList,"active",2));


  }
}

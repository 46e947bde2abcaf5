/*
 * Describes the dynamic conversion command to the command framework: its category, description
 * text, six typed fields and twenty method signatures. The constructor runs initializeFields once,
 * which fills a name-keyed field map and then builds each signature's parameter list by looking
 * those same CommandField objects up by name, so every signature shares field instances with the
 * map. Signatures come under two names, getDynamicConversion returning a transfer stream and
 * executeDynamicConversion returning a dynamic conversion response. Each is offered with either
 * documentID or contentID, with or without a leading requestModifier. getFields and getMethods
 * hand the results to callers.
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

public class FileGetDynamicConvertedFileCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Field definitions keyed by field name; the keys must match the names later passed to get, or a
   * null is added to a parameter list.
   */
  protected Map m_fields = new HashMap();

  /**
   * Method signatures in the order they are added, which is also the order of their trailing index
   * numbers 1 to 20.
   */
  protected List m_methods = new ArrayList();

  public FileGetDynamicConvertedFileCommandDescriptor()
  {
    super();
    // Works here because the field initializers for m_fields and m_methods have already run by
    // this point, after super() returns.
    initializeFields();
  }

  protected String getCategoryName()
  {
    // Same category string as the converter config descriptor, so both commands share one category
    // value.
    return "active.file";
  }

  /**
   * Returns a description of the command.
   */
  public String getDescription()
  {
    return "Get a dynamic conversion of a specific rendition of a file.";
  }

  /**
   * Method getFields.
   * @return Collection
   */
  public Collection getFields()
  {
    // Copies the map values into a new list on each call, so adding to or removing from the result
    // leaves m_fields unchanged; because the map is a HashMap, the order of fields in the list is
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
    // Unlike getFields, returns the internal list itself rather than a copy, in insertion order.
    return m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;
    // The fifth argument is a boolean built from a string comparison: it is false here and for
    // requestModifier, and true for contentID, documentID, convertedFileInfo and SCSContext; the
    // last argument is the fully qualified name of the field's type.
    field = new CommandField("convertedDisplayInfo", getFriendlyName("convertedDisplayInfo"), getDescription("convertedDisplayInfo"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo");
    m_fields.put("convertedDisplayInfo", field);
    field = new CommandField("contentID", getFriendlyName("contentID"), getDescription("contentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContentID");
    m_fields.put("contentID", field);
    field = new CommandField("documentID", getFriendlyName("documentID"), getDescription("documentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
    m_fields.put("documentID", field);
    field = new CommandField("convertedFileInfo", getFriendlyName("convertedFileInfo"), getDescription("convertedFileInfo"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo");
    m_fields.put("convertedFileInfo", field);
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);
    // All six fields are in the map before any parameter list is built, so every get below finds
    // its entry.
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);
    List parameterList = null;
    // A new list is created for each signature rather than cleared and reused, so no two
    // CommandMethod objects are handed the same list instance.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    // Signature 1 takes only the context and documentID; the trailing number is a running index
    // across both method names, running 1 to 12 for getDynamicConversion.
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 1));
    parameterList = new ArrayList();
    // Each even-numbered signature repeats the one before it with requestModifier placed first,
    // e.g. 2 is 1 plus requestModifier and 4 is 3 plus requestModifier.
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 2));
    // Signatures 3 to 6 add convertedFileInfo, then convertedFileInfo with convertedDisplayInfo;
    // no documentID signature takes convertedDisplayInfo without convertedFileInfo.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 3));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 4));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 5));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 6));
    // Signatures 7 to 12 mirror 1 to 6 exactly, with contentID in place of documentID.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 7));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 8));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 9));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 10));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 11));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("getDynamicConversion", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 12));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    // executeDynamicConversion starts at 13, continuing the same index, and returns a dynamic
    // conversion response instead of a transfer stream.
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 13));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 14));
    // Unlike getDynamicConversion, executeDynamicConversion has no variant taking
    // convertedFileInfo without convertedDisplayInfo, so each identifier gets four signatures: 13
    // to 16 for documentID.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 15));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("documentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 16));
    // Signatures 17 to 20 repeat 13 to 16 with contentID in place of documentID.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 17));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 18));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 19));
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("contentID"));
    parameterList.add(m_fields.get("convertedFileInfo"));
    parameterList.add(m_fields.get("convertedDisplayInfo"));
    // Final signature, 20; after it m_methods holds twenty entries and every field in m_fields
    // appears in at least one of them.
    m_methods.add(new CommandMethod("executeDynamicConversion", "com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse", parameterList, "active", 20));
  }
}

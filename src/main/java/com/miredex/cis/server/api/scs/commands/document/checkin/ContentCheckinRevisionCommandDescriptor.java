/*
 * Describes the revision checkin command to a command framework. The constructor fills a
 * name-keyed map with six CommandField entries and then builds eight checkinRevision overloads,
 * each returning ISCSDocumentCheckinResponse. The overloads differ only in which optional fields
 * they add around the base list of SCSContext, content and primaryFile, and they share the
 * CommandField objects stored in the map. Because each list is built from map lookups, every field
 * has to be put into the map before any method list that names it.
 */
package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the same category string as the file checkin descriptor; here only the description text
 * and the method name tell the two apart.
 */
public class ContentCheckinRevisionCommandDescriptor extends CommandResourceBundleDescriptor {
  /**
   * Holds one CommandField per name; HashMap iteration order is unspecified, which carries through
   * to getFields.
   */
  protected Map m_fields = new HashMap();
  /**
   * Keeps the overloads in insertion order, which matches the sequence number 1 through 8 given to
   * each CommandMethod.
   */
  protected List m_methods = new ArrayList();

  /**
   * Calls initializeFields from the constructor, so any subclass override runs before that
   * subclass's own fields are initialized.
   */
  public ContentCheckinRevisionCommandDescriptor() {
    initializeFields();
  }

  protected String getCategoryName() {
    return "active.document.checkin";
  }

  public String getDescription() {
    return "Checks a content item revision into the system.";
  }

  /**
   * Copies the map values into a new list on each call, so the caller owns the result and changing
   * it leaves m_fields as it was.
   */
  public Collection getFields() {
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  /**
   * Hands back the internal list, not a copy; a caller that modifies it changes every later result
   * of this method.
   */
  public Collection getMethods() {
    return this.m_methods;
  }

  protected void initializeFields() {
    List parameterList = null;
    CommandField field = null;
    // The boolean argument comes out false only for checkinFlags and requestModifier, and true for
    // the other four fields.
    field = new CommandField("content", getFriendlyName("content"), getDescription("content"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContent");
    this.m_fields.put("content", field);
    field = new CommandField("checkinFlags", getFriendlyName("checkinFlags"), getDescription("checkinFlags"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags");
    this.m_fields.put("checkinFlags", field);
    field = new CommandField("primaryFile", getFriendlyName("primaryFile"), getDescription("primaryFile"), "text", "false".equals("false"), null, "java.lang.String");
    this.m_fields.put("primaryFile", field);
    field = new CommandField("alternateFile", getFriendlyName("alternateFile"), getDescription("alternateFile"), "text", "false".equals("false"), null, "java.lang.String");
    this.m_fields.put("alternateFile", field);
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    this.m_fields.put("requestModifier", field);
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    this.m_fields.put("SCSContext", field);

    // Odd overloads begin with SCSContext, and each even overload is the preceding odd one with
    // requestModifier added at the front.
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 2));

    // Overloads 3 and 4 extend the base list with checkinFlags as the last parameter.
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 3));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 4));

    // Overloads 5 and 6 extend the base list with alternateFile instead.
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    parameterList.add(this.m_fields.get("alternateFile"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 5));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    parameterList.add(this.m_fields.get("alternateFile"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 6));

    // Overloads 7 and 8 add both, alternateFile before checkinFlags, giving five parameters for 7
    // and six for 8.
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    parameterList.add(this.m_fields.get("alternateFile"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 7));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryFile"));
    parameterList.add(this.m_fields.get("alternateFile"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    this.m_methods.add(new CommandMethod("checkinRevision", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 8));
  }
}

/*
 * Describes a streamed check-in command in the "active.component.folder" category. The constructor
 * fills a map of CommandField entries keyed by field name, then builds eight checkinFileStream
 * overloads from them. Each overload is a CommandMethod that lists those shared field objects as
 * its ordered parameters and returns ISCSDocumentCheckinResponse. Friendly names and field
 * descriptions come from the inherited resource-bundle lookups, keyed by field name. getFields
 * hands out a copy of the map's values, while getMethods returns the live overload list.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderCheckinStreamCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Keyed by field name so the overload lists can fetch the same CommandField instance by name. It
   * is a HashMap, so getFields yields its values in no fixed order.
   */
  protected Map m_fields = new HashMap();
  /**
   * Holds the overloads in the order they are added, numbered 1 to 8 by the last CommandMethod
   * argument.
   */
  protected List m_methods = new ArrayList();

  public FolderCheckinStreamCommandDescriptor()
  {
    // Calling this here works because m_fields and m_methods are set by their declarations, which
    // run before this constructor body.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "active.component.folder";
  }

  public String getDescription()
  {
    return "Checkin in a file by directly passing the file stream(s).";
  }

  public Collection getFields()
  {
    // Builds a fresh list on each call, so callers can change it without touching m_fields.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the internal list itself, so anything a caller adds or removes changes this
    // descriptor's overloads.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The fifth argument evaluates to true, since "false".equals("false"). The same holds for
    // checkinFlags, primaryInputStream and SCSContext.
    field = new CommandField("content", getFriendlyName("content"), getDescription("content"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContent");

    this.m_fields.put("content", field);

    field = new CommandField("checkinFlags", getFriendlyName("checkinFlags"), getDescription("checkinFlags"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags");

    this.m_fields.put("checkinFlags", field);

    field = new CommandField("primaryInputStream", getFriendlyName("primaryInputStream"), getDescription("primaryInputStream"), "text", "false".equals("false"), null, "com.miredex.cis.client.io.ICISTransferStream");

    this.m_fields.put("primaryInputStream", field);

    // Here "false".equals("true") makes the fifth argument false, as it does for requestModifier
    // below.
    field = new CommandField("alternateInputStream", getFriendlyName("alternateInputStream"), getDescription("alternateInputStream"), "text", "false".equals("true"), null, "com.miredex.cis.client.io.ICISTransferStream");

    this.m_fields.put("alternateInputStream", field);

    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");

    this.m_fields.put("requestModifier", field);

    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");

    this.m_fields.put("SCSContext", field);

    // Every parameter list is built with m_fields.get, so all fields must be put first; a
    // misspelled key would add null to the list.
    List parameterList = null;

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    // Overloads come in pairs: each odd number has no requestModifier, and the next even number is
    // the same list with requestModifier prepended. Pairs 1-2 take context, content and primary
    // stream. Pairs 3-4 append checkinFlags, and pairs 5-6 append alternateInputStream. Pairs 7-8
    // append both, with the alternate stream before the flags.
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 2));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    // Overload 3 is overload 1 with checkinFlags appended after primaryInputStream.
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 3));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 4));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    parameterList.add(this.m_fields.get("alternateInputStream"));
    // Overload 5 is overload 1 with alternateInputStream appended after primaryInputStream.
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 5));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    parameterList.add(this.m_fields.get("alternateInputStream"));
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 6));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    parameterList.add(this.m_fields.get("alternateInputStream"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 7));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("content"));
    parameterList.add(this.m_fields.get("primaryInputStream"));
    parameterList.add(this.m_fields.get("alternateInputStream"));
    parameterList.add(this.m_fields.get("checkinFlags"));
    // Overload 8 is the longest list, with all six fields: requestModifier first and checkinFlags
    // last.
    this.m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 8));
  }
}

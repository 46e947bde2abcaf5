/*
 * Describes a command named getContentStream to the command framework. The constructor builds
 * three CommandField entries, keyed by name in a map, and two CommandMethod signatures that reuse
 * those entries as their parameters. Both signatures return a transfer stream and differ only in
 * their second parameter: a content page in one and an identifier in the other. Callers read the
 * result through getFields and getMethods after construction has finished.
 */
package com.miredex.cis.server.api.common.commands.document;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetContentStreamCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Field descriptors keyed by field name; initializeFields fills this map before it builds any
   * parameter list from it.
   */
  protected Map m_fields;
  protected List m_methods;

  public GetContentStreamCommandDescriptor()
  {
    this.m_fields = new HashMap();
    this.m_methods = new ArrayList();

    // Must run after both collections exist, since it writes into them.
    initializeFields();
  }

  protected String getCategoryName()
  {
    return "common.document"; }

  public String getDescription()
  {
    return "Returns the primary content stream if identifier is specified.";
  }

  public Collection getFields()
  {
    // Copies the map values into a new list, so the order follows HashMap iteration rather than
    // insertion order.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }

  public Collection getMethods()
  {
    // Returns the internal list itself, not a copy.
    return this.m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The boolean argument evaluates to false here and for identifier, while commonContext below
    // passes true.
    field = new CommandField("contentPage", getFriendlyName("contentPage"), getDescription("contentPage"), "text", ("false".equals("true")), null, "com.miredex.cis.client.api.common.ICISContentPage");

    this.m_fields.put("contentPage", field);

    field = new CommandField("identifier", getFriendlyName("identifier"), getDescription("identifier"), "text", ("false".equals("true")), null, "com.miredex.cis.client.api.common.ICISID");

    this.m_fields.put("identifier", field);

    field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", ("false".equals("false")), null, "com.miredex.cis.client.api.common.ICISCommonContext");

    this.m_fields.put("commonContext", field);

    List parameterList = null;

    parameterList = new ArrayList();
    // Parameter order is commonContext, then contentPage. Each get reads an entry stored above, so
    // moving these lines before the puts would add nulls.
    parameterList.add(this.m_fields.get("commonContext"));
    parameterList.add(this.m_fields.get("contentPage"));
    // The trailing 1 and 2 tell apart the two overloads that share the name getContentStream.
    this.m_methods.add(new CommandMethod("getContentStream", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "common", 1));

    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("commonContext"));
    parameterList.add(this.m_fields.get("identifier"));
    this.m_methods.add(new CommandMethod("getContentStream", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "common", 2));
  }
}

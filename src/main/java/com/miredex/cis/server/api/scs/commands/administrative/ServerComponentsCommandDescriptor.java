/*
 * Describes the server-components command to the command framework. The constructor fills a map of
 * CommandField objects keyed by field name, then builds two getServerComponents method entries
 * whose parameter lists reuse those same field objects. Friendly names and field descriptions come
 * from the inherited lookups, while the category and command description are fixed strings.
 */
package com.miredex.cis.server.api.scs.commands.administrative;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerComponentsCommandDescriptor
  extends CommandResourceBundleDescriptor
{
  /**
   * Keyed by field name so that initializeFields can fetch each field back when it builds
   * parameter lists. A HashMap keeps no iteration order.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  
  public ServerComponentsCommandDescriptor()
  {
    // The field initialisers for m_fields and m_methods have already run when the constructor body
    // starts, so this call can fill them.
    initializeFields();
  }
  
  protected String getCategoryName()
  {
    return "active.administrative";
  }
  
  public String getDescription()
  {
    return "Query the server configuration and retrieve a list of installed components.";
  }
  
  public Collection getFields()
  {
    // Returns a new list on each call, so a caller can change it without touching m_fields. Its
    // order follows the HashMap and is unspecified.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }
  
  public Collection getMethods()
  {
    // Returns the live list, so any change a caller makes also changes this descriptor's methods.
    return this.m_methods;
  }
  
  protected void initializeFields()
  {
    CommandField field = null;
    // The sixth argument evaluates to false here and to true for SCSContext below.
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    
    this.m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    
    this.m_fields.put("SCSContext", field);
    List parameterList = null;
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    // The first entry takes only SCSContext, and the second puts requestModifier ahead of it. The
    // trailing int is 1 for the first entry and 2 for the second.
    this.m_methods.add(new CommandMethod("getServerComponents", "com.miredex.cis.client.api.scs.administrative.ISCSServerComponentsResponse", parameterList, "active", 1));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    this.m_methods.add(new CommandMethod("getServerComponents", "com.miredex.cis.client.api.scs.administrative.ISCSServerComponentsResponse", parameterList, "active", 2));
  }
}

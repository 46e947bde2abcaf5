/*
 * Describes the document-types command. A name-keyed map of two CommandField objects is filled in
 * the constructor, and two getDocumentTypes entries returning ISCSDocTypesResponse are built from
 * those same field objects. Field labels and descriptions come from the inherited resource-bundle
 * lookups.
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

public class ServerDocTypesCommandDescriptor
  extends CommandResourceBundleDescriptor
{
  /**
   * initializeFields reads fields back from this map by name, so a key mismatch there would put a
   * null into a parameter list.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  
  public ServerDocTypesCommandDescriptor()
  {
    // This works because both collection fields are initialised before the constructor body runs.
    initializeFields();
  }
  
  protected String getCategoryName()
  {
    return "active.administrative";
  }
  
  public String getDescription()
  {
    return "Retrieve a list of all content item types, their descriptions, and their associated GIF images.";
  }
  
  public Collection getFields()
  {
    // Copies the map values into a new list on each call. The order is whatever the HashMap
    // yields.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }
  
  public Collection getMethods()
  {
    // Returns the live method list, not a copy.
    return this.m_methods;
  }
  
  protected void initializeFields()
  {
    CommandField field = null;
    // requestModifier gets false as the sixth argument, and SCSContext gets true.
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    
    this.m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    
    this.m_fields.put("SCSContext", field);
    List parameterList = null;
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    // The entries differ only by the requestModifier placed first in the second entry. The
    // trailing int is 1 for the first entry and 2 for the second.
    this.m_methods.add(new CommandMethod("getDocumentTypes", "com.miredex.cis.client.api.scs.administrative.ISCSDocTypesResponse", parameterList, "active", 1));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    this.m_methods.add(new CommandMethod("getDocumentTypes", "com.miredex.cis.client.api.scs.administrative.ISCSDocTypesResponse", parameterList, "active", 2));
  }
}

/*
 * Describes the execute-service command. Five CommandField objects are kept in a map by name, and
 * the constructor builds eight method entries from them. Entries 1 to 4 are executeIDCService and
 * return ISCSServerResponse, and entries 5 to 8 are executeIDCServiceStream and return
 * ICISTransferStream. Each group offers the same four parameter shapes: SCSContext with
 * serviceName and arguments, or SCSContext with serverBinder, each with or without a leading
 * requestModifier.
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

public class ServerExecuteServiceCommandDescriptor
  extends CommandResourceBundleDescriptor
{
  /**
   * Lets initializeFields look up each field by name, so one CommandField instance is shared by
   * several method entries.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  
  public ServerExecuteServiceCommandDescriptor()
  {
    // The map and the list are already initialised here, because field initialisers run before the
    // constructor body.
    initializeFields();
  }
  
  protected String getCategoryName()
  {
    return "active.administrative";
  }
  
  public String getDescription()
  {
    return "<p>Executes any IDC service command.";
  }
  
  public Collection getFields()
  {
    // Returns a fresh copy on each call, in unspecified HashMap order.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }
  
  public Collection getMethods()
  {
    // Hands out the list itself, so a caller's changes alter the registered methods.
    return this.m_methods;
  }
  
  protected void initializeFields()
  {
    CommandField field = null;
    // serverBinder, arguments, serviceName and SCSContext get true as the sixth argument, and
    // requestModifier gets false.
    field = new CommandField("serverBinder", getFriendlyName("serverBinder"), getDescription("serverBinder"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSServerBinder");
    
    this.m_fields.put("serverBinder", field);
    
    // This is the only field here with the map type tag, and it pairs with the java.util.Map class
    // named last.
    field = new CommandField("arguments", getFriendlyName("arguments"), getDescription("arguments"), "map", "false".equals("false"), null, "java.util.Map");
    
    this.m_fields.put("arguments", field);
    
    field = new CommandField("serviceName", getFriendlyName("serviceName"), getDescription("serviceName"), "text", "false".equals("false"), null, "java.lang.String");
    
    this.m_fields.put("serviceName", field);
    
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    
    this.m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    
    this.m_fields.put("SCSContext", field);
    List parameterList = null;
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serviceName"));
    parameterList.add(this.m_fields.get("arguments"));
    // In the first shape, ServerExecuteServiceCommand copies this arguments map into the server
    // binder: String values become properties and transfer streams become streams.
    this.m_methods.add(new CommandMethod("executeIDCService", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 1));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serviceName"));
    parameterList.add(this.m_fields.get("arguments"));
    this.m_methods.add(new CommandMethod("executeIDCService", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 2));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serverBinder"));
    // In the binder shape, the caller's binder replaces the one SCSCommand would create and also
    // provides the service name, so serviceName is not listed.
    this.m_methods.add(new CommandMethod("executeIDCService", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 3));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serverBinder"));
    // The trailing int runs from 1 to 8 across the eight entries, with one distinct value for each
    // entry.
    this.m_methods.add(new CommandMethod("executeIDCService", "com.miredex.cis.client.api.scs.ISCSServerResponse", parameterList, "active", 4));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serviceName"));
    parameterList.add(this.m_fields.get("arguments"));
    // The stream entries repeat the four shapes under executeIDCServiceStream.
    // ServerExecuteServiceCommand checks this method name to switch to the stream format.
    this.m_methods.add(new CommandMethod("executeIDCServiceStream", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 5));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serviceName"));
    parameterList.add(this.m_fields.get("arguments"));
    this.m_methods.add(new CommandMethod("executeIDCServiceStream", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 6));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serverBinder"));
    this.m_methods.add(new CommandMethod("executeIDCServiceStream", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 7));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("serverBinder"));
    this.m_methods.add(new CommandMethod("executeIDCServiceStream", "com.miredex.cis.client.io.ICISTransferStream", parameterList, "active", 8));
  }
}

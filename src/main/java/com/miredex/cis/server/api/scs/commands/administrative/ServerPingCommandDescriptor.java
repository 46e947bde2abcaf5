/*
 * Describes the ping command with four CommandField objects and four pingServer entries, all
 * returning ISCSPingResponse. The entries take either a bare SCSContext or an SCSContext with
 * monitoredSubjects and monitoredTopics, each with or without a leading requestModifier. The
 * constructor builds the parameter lists by looking up fields from m_fields by name.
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

public class ServerPingCommandDescriptor
  extends CommandResourceBundleDescriptor
{
  /**
   * Holds the four fields by name so the parameter lists below can share the same instances.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  
  public ServerPingCommandDescriptor()
  {
    // Relies on m_fields and m_methods already being initialised when the constructor body runs.
    initializeFields();
  }
  
  protected String getCategoryName()
  {
    return "active.administrative";
  }
  
  public String getDescription()
  {
    return "Ping the content server, evaluates whether a connection to the content server exists and returns status information.";
  }
  
  public Collection getFields()
  {
    // Returns a new list on each call, in unspecified map order.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }
  
  public Collection getMethods()
  {
    // Returns the internal list directly.
    return this.m_methods;
  }
  
  protected void initializeFields()
  {
    CommandField field = null;
    // Both monitored fields and requestModifier get false as the sixth argument, and only
    // SCSContext gets true.
    field = new CommandField("monitoredTopics", getFriendlyName("monitoredTopics"), getDescription("monitoredTopics"), "text", "false".equals("true"), null, "java.lang.String");
    
    this.m_fields.put("monitoredTopics", field);
    
    field = new CommandField("monitoredSubjects", getFriendlyName("monitoredSubjects"), getDescription("monitoredSubjects"), "text", "false".equals("true"), null, "java.lang.String");
    
    this.m_fields.put("monitoredSubjects", field);
    
    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    
    this.m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
    
    this.m_fields.put("SCSContext", field);
    List parameterList = null;
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    // The trailing ints run from 1 to 4, one for each entry.
    this.m_methods.add(new CommandMethod("pingServer", "com.miredex.cis.client.api.scs.administrative.ISCSPingResponse", parameterList, "active", 1));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    this.m_methods.add(new CommandMethod("pingServer", "com.miredex.cis.client.api.scs.administrative.ISCSPingResponse", parameterList, "active", 2));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    // Subjects come before topics in this parameter order, even though topics are declared first.
    // Reordering these lines changes the argument order that the entry describes.
    parameterList.add(this.m_fields.get("monitoredSubjects"));
    parameterList.add(this.m_fields.get("monitoredTopics"));
    this.m_methods.add(new CommandMethod("pingServer", "com.miredex.cis.client.api.scs.administrative.ISCSPingResponse", parameterList, "active", 3));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("monitoredSubjects"));
    parameterList.add(this.m_fields.get("monitoredTopics"));
    this.m_methods.add(new CommandMethod("pingServer", "com.miredex.cis.client.api.scs.administrative.ISCSPingResponse", parameterList, "active", 4));
  }
}

/*
 * Describes the workflow-step-info command: a fixed set of named, typed input fields and four
 * method signatures built from them, all filled once by the constructor through initializeFields.
 * Friendly names and descriptions for each field come from inherited lookups that are passed the
 * field name. Two getWorkflowStepInfo signatures locate a step by workflow name, step ID and
 * document ID. Two getWorkflowStepInfoByName signatures use workflow name, step name and content
 * ID. Each pair differs only by a leading requestModifier, and all four return the same response
 * type.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowStepInfoCommandDescriptor
  extends CommandResourceBundleDescriptor
{
  /**
   * Keyed by field name, and the parameter lists below fetch fields by these exact keys, so a
   * mismatched name puts null into a signature; HashMap order is not the order the fields were
   * added.
   */
  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();
  
  public WorkflowStepInfoCommandDescriptor()
  {
    // Field initializers run before this body, so both collections already exist when
    // initializeFields fills them.
    initializeFields();
  }
  
  protected String getCategoryName()
  {
    return "active.workflow";
  }
  
  public String getDescription()
  {
    return "Retrieve detailed information about a given workflow step.";
  }
  
  public Collection getFields()
  {
    // Copies into a new list on each call, so callers cannot alter the field map through it; order
    // follows the HashMap, not declaration.
    List fields = new ArrayList();
    fields.addAll(this.m_fields.values());
    return fields;
  }
  
  public Collection getMethods()
  {
    // Returns the same list instance each time, in the order the signatures were added.
    return this.m_methods;
  }
  
  protected void initializeFields()
  {
    CommandField field = null;
    
    // The boolean argument is a constant comparison: "false".equals("false") is true, so it is
    // true for every field except requestModifier, where "false".equals("true") gives false.
    field = new CommandField("documentID", 
      getFriendlyName("documentID"), 
      getDescription("documentID"), 
      "text", 
      "false".equals("false"), null, 
      "com.miredex.cis.client.api.scs.ISCSDocumentID");
    this.m_fields.put("documentID", field);
    
    field = new CommandField("contentID", 
      getFriendlyName("contentID"), 
      getDescription("contentID"), 
      "text", 
      "false".equals("false"), null, 
      "com.miredex.cis.client.api.scs.ISCSContentID");
    this.m_fields.put("contentID", field);
    
    field = new CommandField("workflowStepID", 
      getFriendlyName("workflowStepID"), 
      getDescription("workflowStepID"), 
      "text", 
      "false".equals("false"), null, 
      "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID");
    this.m_fields.put("workflowStepID", field);
    
    field = new CommandField("stepName", 
      getFriendlyName("stepName"), 
      getDescription("stepName"), 
      "text", 
      "false".equals("false"), null, 
      "java.lang.String");
    this.m_fields.put("stepName", field);
    
    field = new CommandField("workflowName", 
      getFriendlyName("workflowName"), 
      getDescription("workflowName"), 
      "text", 
      "false".equals("false"), null, 
      "java.lang.String");
    this.m_fields.put("workflowName", field);
    
    field = new CommandField("requestModifier", 
      getFriendlyName("requestModifier"), 
      getDescription("requestModifier"), 
      "text", 
      "false".equals("true"), null, 
      "com.miredex.cis.client.api.scs.ISCSRequestModifier");
    this.m_fields.put("requestModifier", field);
    
    field = new CommandField("SCSContext", 
      getFriendlyName("SCSContext"), 
      getDescription("SCSContext"), 
      "text", 
      "false".equals("false"), null, 
      "com.miredex.cis.client.api.scs.context.ISCSContext");
    this.m_fields.put("SCSContext", field);
    
    List parameterList = null;
    
    parameterList = new ArrayList();
    // Parameter order is SCSContext, workflowName, workflowStepID, documentID; the same
    // CommandField instances are shared by every signature that lists them.
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("workflowName"));
    parameterList.add(this.m_fields.get("workflowStepID"));
    parameterList.add(this.m_fields.get("documentID"));
    // The trailing integer numbers the signatures 1 to 4 in the order they are added.
    this.m_methods.add(new CommandMethod("getWorkflowStepInfo", 
      "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepInfoResponse", 
      parameterList, "active", 1));
    
    parameterList = new ArrayList();
    // Differs from signature 1 only by requestModifier placed first.
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("workflowName"));
    parameterList.add(this.m_fields.get("workflowStepID"));
    parameterList.add(this.m_fields.get("documentID"));
    this.m_methods.add(new CommandMethod("getWorkflowStepInfo", 
      "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepInfoResponse", 
      parameterList, "active", 2));
    
    // The by-name signatures swap workflowStepID for stepName and documentID for contentID.
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("workflowName"));
    parameterList.add(this.m_fields.get("stepName"));
    parameterList.add(this.m_fields.get("contentID"));
    this.m_methods.add(new CommandMethod("getWorkflowStepInfoByName", 
      "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepInfoResponse", 
      parameterList, "active", 3));
    
    parameterList = new ArrayList();
    parameterList.add(this.m_fields.get("requestModifier"));
    parameterList.add(this.m_fields.get("SCSContext"));
    parameterList.add(this.m_fields.get("workflowName"));
    parameterList.add(this.m_fields.get("stepName"));
    parameterList.add(this.m_fields.get("contentID"));
    this.m_methods.add(new CommandMethod("getWorkflowStepInfoByName", 
      "com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepInfoResponse", 
      parameterList, "active", 4));
  }
}

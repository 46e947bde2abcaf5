package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentRevisionsResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A response holding a workflow with its document revisions and steps.
 */
public class SCSWorkflowDocumentRevisionsResponse extends SCSServerResponse implements ISCSWorkflowDocumentRevisionsResponse {
  /**
   * Public so other classes can reach this response's bundle directly.
   */
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowdocumentrevisionsresponse");

  // interface classes, loaded on first use
  static Class workflowClass;

  /**
   * Document rows here are read as general content info, not as workflow documents as in the other
   * responses.
   */
  static Class infoContentClass;

  static Class workflowStepClass;

  protected List _getBundleList(List bundleList) {
    // This bundle goes to index 0, ahead of all inherited bundles, so its entries win.
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the workflow
   */
  public ISCSWorkflow getWorkflow() {
    // Reads only one row of the "workflow" result set as a workflow.
    return (ISCSWorkflow)getResultSetSingleRow("workflow", (null == workflowClass) ? (workflowClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflow")) : workflowClass);
  }      
  
  /**
   * @return the workflow document list
   */
  public List getWorkflowDocuments() {
    // Each row of the "workflowDocuments" result set becomes a content info object.
    return getResultSet("workflowDocuments", (null == infoContentClass) ? (infoContentClass = loadClass("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent")) : infoContentClass);
  }      
  
  /**
   * @return the workflow steps list
   */
  public List getWorkflowSteps() {
    return getResultSet("workflowSteps", (null == workflowStepClass) ? (workflowStepClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep")) : workflowStepClass);
  }      

  /**
   * Loads the named class, turning a missing class into an error.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

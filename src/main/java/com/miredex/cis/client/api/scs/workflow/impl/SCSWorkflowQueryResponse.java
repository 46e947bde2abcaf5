package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueryResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A response holding a workflow with its steps, step events and documents.
 */
public class SCSWorkflowQueryResponse extends SCSServerResponse implements ISCSWorkflowQueryResponse {
  /**
   * Bundle for the query response, placed ahead of inherited bundles when the list is built.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowqueryresponse");

  // interface classes, loaded on first use
  static Class workflowClass;

  /**
   * The three row types below are each cached on first use of their getter.
   */
  static Class workflowStepClass;

  static Class workflowStepEventClass;

  static Class workflowDocumentClass;

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // Index 0 lets this bundle's entries shadow those of the base response.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the workflow
   */
  public ISCSWorkflow getWorkflow() {
    // Only one row of the "workflow" result set is read.
    return (ISCSWorkflow)getResultSetSingleRow("workflow", (null == workflowClass) ? (workflowClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflow")) : workflowClass);
  }      
  
  /**
   * @return the workflow step list
   */
  public List getWorkflowSteps() {
    // The step, step event and document lists come from separate named result sets of the same
    // response.
    return getResultSet("workflowSteps", (null == workflowStepClass) ? (workflowStepClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep")) : workflowStepClass);
  }      
  
  /**
   * @return the workflow step event list
   */
  public List getWorkflowStepEvents() {
    // Each row becomes a step event holding entry, exit and update scripts.
    return getResultSet("workflowStepEvents", (null == workflowStepEventClass) ? (workflowStepEventClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepEvent")) : workflowStepEventClass);
  }      
  
  /**
   * @return the workflow document list
   */
  public List getWorkflowDocuments() {
    // Rows are read as workflow documents, as in the documents response.
    return getResultSet("workflowDocuments", (null == workflowDocumentClass) ? (workflowDocumentClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument")) : workflowDocumentClass);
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

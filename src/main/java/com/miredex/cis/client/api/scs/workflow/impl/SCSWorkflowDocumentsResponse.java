package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentsResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A response holding a workflow and its documents.
 */
public class SCSWorkflowDocumentsResponse extends SCSServerResponse implements ISCSWorkflowDocumentsResponse {
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowdocumentsresponse");

  // interface classes, loaded on first use
  static Class workflowClass;

  /**
   * Filled by the first call to the documents getter and reused after that.
   */
  static Class workflowDocumentClass;

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // Putting this bundle first lets it override labels from the inherited bundles.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the workflow
   */
  public ISCSWorkflow getWorkflow() {
    // Only one row of the "workflow" result set is returned.
    return (ISCSWorkflow)getResultSetSingleRow("workflow", (null == workflowClass) ? (workflowClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflow")) : workflowClass);
  }      
  
  /**
   * @return the workflow document list
   */
  public List getWorkflowDocuments() {
    // Here each document row becomes a workflow document, unlike the revisions response, which
    // uses content info.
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

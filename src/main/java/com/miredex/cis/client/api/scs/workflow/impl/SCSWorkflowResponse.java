package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A response holding the active workflows.
 */
public class SCSWorkflowResponse extends SCSServerResponse implements ISCSWorkflowResponse {
  /**
   * The bundle name says "active", matching the single list this response exposes.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowactiveresponse");

  // interface class, loaded on first use
  static Class workflowClass;

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // This bundle is searched before the base response bundles.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the active workflows list
   */
  public List getActiveWorkflows() {
    // Each row of "activeWorkflows" becomes a workflow object.
    return getResultSet("activeWorkflows", (null == workflowClass) ? (workflowClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflow")) : workflowClass);
  }      
  
  public String getDataSource() {
    return getStringProperty("dataSource");
  }      
  
  public String getOrderClause() {
    return getStringProperty("orderClause");
  }      
  
  /**
   * @return always null
   */
  public String getWhereClause() {
    // Returns null whatever the response holds; no property is read.
    return null;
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

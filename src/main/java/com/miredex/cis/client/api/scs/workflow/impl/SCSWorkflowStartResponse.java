/*
 * Adds a mail subject, a mail template and a user list to the workflow action response, all read
 * from the inherited property store. Its bundle goes in at index 0, ahead of the action response's
 * own.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStartResponse;
import com.miredex.cis.common.util.StringTools;

import java.util.List;
import java.util.ResourceBundle;

public class SCSWorkflowStartResponse extends SCSWorkflowActionResponse implements ISCSWorkflowStartResponse {
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowstartresponse");

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the workflowMail subject
   */
  public String getWorkflowMailSubject() {
    return getStringProperty("workflowMailSubect");
  }      
  
  /**
   * @return the workflowMail template
   */
  public String getWorkflowMailTemplate() {
    return getStringProperty("workflowMailTemplate");
  }      
  
  /**
   * @return the workflowUsers list
   */
  public List getWorkflowUsers() {
    // Users are stored as one CSV string under "workflowUsers" and split into a new List on each
    // call.
    return StringTools.getListFromCsv(getStringProperty("workflowUsers"));
  }      
}

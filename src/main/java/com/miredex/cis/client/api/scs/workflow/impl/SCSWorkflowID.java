/*
 * Wraps a workflow id kept in the inherited property store under the key "workflowID", and reports
 * a fixed type code for it.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSID;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID;

import java.util.List;
import java.util.ResourceBundle;

public class SCSWorkflowID extends SCSID implements ISCSWorkflowID {
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowid");

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // Inserting at index 0 after the super call puts this class's bundle ahead of every bundle the
    // parent chain added.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  public int getType() {
    // fixed type code for workflow ids
    return 20;
  }

  public String getWorkflowID() {
    return getStringProperty("workflowID");
  }

  public void setWorkflowID(String workflowID) {
    setStringProperty("workflowID", workflowID);
  }
}

package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueueResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A response holding the items of a workflow queue.
 */
public class SCSWorkflowQueueResponse extends SCSServerResponse implements ISCSWorkflowQueueResponse {
  /**
   * Bundle for the queue response, searched before inherited ones.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowqueueresponse");

  // interface class, loaded on first use
  static Class workflowQueueItemClass;

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // Index 0 lets this bundle override the base response labels.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the workflow queue
   */
  public List getWorkflowInQueue() {
    // Each row of "workflowInQueue" becomes a queue item.
    return getResultSet("workflowInQueue", (null == workflowQueueItemClass) ? (workflowQueueItemClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueueItem")) : workflowQueueItemClass);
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

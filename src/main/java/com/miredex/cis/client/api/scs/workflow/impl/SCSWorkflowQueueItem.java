/*
 * Exposes one entry of a workflow queue as read-only text: checkout user, collaboration, document
 * title and name, current step name and type, action state, and two timestamps. Each getter
 * returns the string stored under one key, with no parsing or conversion.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSItem;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueueItem;

import java.util.List;
import java.util.ResourceBundle;

public class SCSWorkflowQueueItem extends SCSItem implements ISCSWorkflowQueueItem {
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowqueueitem");

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // Added after the super call, at index 0, so this bundle sits ahead of those the parent chain
    // supplied.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the user who has the document checked out
   */
  public String getCheckoutUser() {
    return getStringProperty("checkoutUser");
  }      
  
  public String getCollaborationName() {
    return getStringProperty("collaborationName");
  }      
  
  public String getTitle() {
    return getStringProperty("title");
  }      
  
  public String getName() {
    return getStringProperty("name");
  }      
  
  public String getStepName() {
    return getStringProperty("stepName");
  }      
  
  public String getStepType() {
    return getStringProperty("stepType");
  }      
  
  public String getQueueActionState() {
    return getStringProperty("queueActionState");
  }      
  
  /**
   * Timestamps come back as the stored strings, so callers that compare or sort them must parse
   * them first.
   */
  public String getQueueEnterTimeStamp() {
    return getStringProperty("queueEnterTimeStamp");
  }      
  
  public String getQueueLastActionTimeStamp() {
    return getStringProperty("queueLastActionTimeStamp");
  }      
}

/*
 * Describes one scripted jump in a workflow as read-only properties: name, clause text, custom
 * effects, message, and target and return steps. Every getter but one returns the string stored
 * under its key; isNotifyOff reads a boolean.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowScriptJump;

import java.util.List;
import java.util.ResourceBundle;

public class SCSWorkflowScriptJump extends SCSPropertiesObject implements ISCSWorkflowScriptJump {
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowscriptjump");

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }

  public String getName() {
    return getStringProperty("name");
  }

  public String getClauses() {
    return getStringProperty("clauses");
  }

  public String getCustomEffects() {
    return getStringProperty("customEffects");
  }

  public boolean isNotifyOff() {
    // Passes false as the default, so a jump with no notifyOff value reads as false.
    return getBooleanProperty("notifyOff", false);
  }

  public String getMessage() {
    return getStringProperty("message");
  }

  public String getReturnStep() {
    return getStringProperty("returnStep");
  }

  public String getTargetStep() {
    return getStringProperty("targetStep");
  }
}

package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepEvent;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The entry, exit and update scripts of one named step.
 */
public class SCSWorkflowStepEvent extends SCSPropertiesObject implements ISCSWorkflowStepEvent {
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowstepevent");

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // This bundle comes before the inherited ones.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the name of the step the events apply to
   */
  public String getStepName() {
    // Links these scripts to a step by name rather than by step id.
    return getStringProperty("stepName");
  }      
  
  /**
   * @return the script to run when entering the step
   */
  public String getEntryScript() {
    return getStringProperty("entryScript");
  }      
  
  /**
   * @return the script to run when exiting the step
   */
  public String getExitScript() {
    return getStringProperty("exitScript");
  }      
  
  /**
   * @return the script to run when updating the step
   */
  public String getUpdateScript() {
    return getStringProperty("updateScript");
  }      
}

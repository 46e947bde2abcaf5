package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A step of a workflow.
 */
public class SCSWorkflowStep extends SCSPropertiesObject implements ISCSWorkflowStep {
  /**
   * Bundle for step properties, searched before the inherited ones.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowstep");

  // interface classes, loaded on first use
  static Class workflowIdClass;

  /**
   * Both id types are cached on first use; the unsynchronised check can only repeat the same load.
   */
  static Class workflowStepIdClass;

  protected List _getBundleList(List bundleList) {
    bundleList = super._getBundleList(bundleList);
    // Index 0 gives this bundle priority over the base bundles.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /**
   * @return the name of this workflow step
   */
  public String getName() {
    return getStringProperty("name");
  }      
  
  /**
   * @return the description of the step
   */
  public String getDescription() {
    return getStringProperty("description");
  }      
  
  /**
   * @return the aliases of the step
   */
  public String getAliases() {
    return getStringProperty("aliases");
  }      
  
  /**
   * @return the workflow to which the step belongs
   */
  public ISCSWorkflowID getWorkflowID() {
    // Unlike the document getters, no null check: an id is returned even when its value is unset.
    return (ISCSWorkflowID)copyObject((null == workflowIdClass) ? (workflowIdClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID")) : workflowIdClass);
  }      
  
  /**
   * @return the id of this step
   */
  public ISCSWorkflowStepID getStepID() {
    // Also always returns an id object; callers must check its inner value themselves.
    return (ISCSWorkflowStepID)copyObject((null == workflowStepIdClass) ? (workflowStepIdClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID")) : workflowStepIdClass);
  }      
  
  /**
   * @return a flag that will return true if this is an "All" step
   */
  public boolean isAllStep() {
    // Unset reads as false, so a step counts as an "All" step only when the flag is set.
    return getBooleanProperty("allStep", false);
  }      
  
  /**
   * @return the type of the workflow step
   */
  public String getStepType() {
    return getStringProperty("stepType");
  }      
  
  /**
   * @return a flag that will return true if this step is weighted
   */
  public boolean isWeighted() {
    // Unset reads as not weighted; this flag and the weight below are read separately.
    return getBooleanProperty("weighted", false);
  }      
  
  /**
   * @return the weight of the step, 0 if not set
   */
  public int getWeight() {
    // An unset weight reads as 0, which cannot be told apart from an explicit 0.
    return getIntProperty("weight", 0);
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

package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID;

import java.util.List;
import java.util.ResourceBundle;

/**
 * A class that represents a document in a workflow.
 */
public class SCSWorkflowDocument extends SCSPropertiesObject implements ISCSWorkflowDocument {
  /**
   * Bundle for this class's own property names and messages, loaded once when the class is
   * initialised; a missing bundle fails class loading.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowdocument");

  // interface classes, loaded on first use
  static Class contentIdClass;

  /**
   * Cached by the first getter that needs it; the unsynchronised check may let two threads both
   * load it, which only repeats the same lookup.
   */
  static Class workflowStepIdClass;

  static Class workflowIdClass;

  protected List _getBundleList(List bundleList) {
    // The superclass list is filled first, then this class's bundles go to the front, so lookups
    // see this bundle, then the workflow bundle, then inherited ones.
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    // Index 1 puts the shared workflow bundle right after this class's bundle and ahead of
    // everything the superclass added.
    bundleList.add(1, SCSWorkflow.s_res);
    return bundleList;
  }
  
  /**
   * @return the collaboration name
   */
  public String getCollaborationName() {
    return getStringProperty("collaborationName");
  }      
  
  /**
   * @return the content id, or null if none is set
   */
  public ISCSContentID getContentID() {
    // Builds the content id view from this object's properties; an id object is always made, so
    // emptiness is judged by its inner value below.
    ISCSContentID contentID = (ISCSContentID)copyObject((null == contentIdClass) ? (contentIdClass = loadClass("com.miredex.cis.client.api.scs.ISCSContentID")) : contentIdClass);
    // A copied id with no value counts as absent, so callers get null instead of an empty id
    // object.
    if(null == contentID.getContentID()) {
      return null;
    } else {
      return contentID;
    }
  }      
  
  /**
   * @return the computed flag
   */
  public String getComputed() {
    return getStringProperty("computed");
  }      
  
  /**
   * @return the workflow step id, or null if none is set
   */
  public ISCSWorkflowStepID getStepID() {
    // Same pattern as the content id: copy into the step id type, then treat a missing inner value
    // as no step.
    ISCSWorkflowStepID workflowStepID = (ISCSWorkflowStepID)copyObject((null == workflowStepIdClass) ? (workflowStepIdClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID")) : workflowStepIdClass);
    if(null == workflowStepID.getWorkflowStepID()) {
      return null;
    } else {
      return workflowStepID;
    }
  }      
  
  /**
   * @return the directory of the document
   */
  public String getDirectory() {
    return getStringProperty("directory");
  }      
  
  /**
   * @return the current document state
   */
  public String getDocumentState() {
    return getStringProperty("documentState");
  }      
  
  /**
   * @return the workflow id, or null if none is set
   */
  public ISCSWorkflowID getWorkflowID() {
    // A workflow id whose value is unset is reported as null rather than as an empty id.
    ISCSWorkflowID workflowID = (ISCSWorkflowID)copyObject((null == workflowIdClass) ? (workflowIdClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID")) : workflowIdClass);
    if(null == workflowID.getWorkflowID()) {
      return null;
    } else {
      return workflowID;
    }
  }      

  /**
   * Loads the named class, turning a missing class into an error.
   */
  static Class loadClass(String className) {
    try {
      // Resolves with this class's own loader, so the interface must be visible to it.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an error, so getters need no throws clause; the message
      // keeps the missing class name.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

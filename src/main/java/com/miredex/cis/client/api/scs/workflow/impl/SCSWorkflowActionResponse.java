package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowActionResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 *  A SCSWorkflowActionResponse object provides the basic information 
 *  of an action in a workflow
 *
 *  @see ISCSBaseResponse
 *  @see SCSServerResponse
 */
public class SCSWorkflowActionResponse extends SCSServerResponse
	implements com.miredex.cis.client.api.scs.workflow.ISCSWorkflowActionResponse {
  /**
   * Holds no state of its own; values come from the inherited server response properties.
   */
  public SCSWorkflowActionResponse() {
  }

	/**
	 * This bundle is protected static and is hidden, not overridden, by the same-named field in
	 * subclasses.
	 */
	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.scs.workflow.resources.workflowactionresponse" );
	
  /**
   *  Internal method for getting a list of bundles. Used internally by the
   *  base command object.
   *
   *  @param bundleList Bundle List
   *  @return the list of bundles
   *  @see BasePropertiesObject
   */
  protected List _getBundleList( List bundleList ) {
      bundleList = super._getBundleList( bundleList );
      // Inserted ahead of the superclass bundles. A subclass that inserts its own bundle at index
      // 0 afterwards ends up ahead of this one.
      bundleList.add( 0, s_res );
      return bundleList;
  }
  
  /**
   *  Returns information on the workflow step of the 
   *  workflow action
   *
   *  @return Workflow step information
   *  @see ISCSWorkflowStep
   */
  public ISCSWorkflowStep getWorkflowStep() {
      // Builds a new step object from this response's properties on each call, instead of
      // returning a stored field; the step class is cached after the first load.
      return (ISCSWorkflowStep)copyObject( workflowStepClass == null ? workflowStepClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep") : workflowStepClass );
  }

  /**
   *  Returns the action data
   *
   *  @return the action data
   */
  public String getAction() {
    return getStringProperty( "action" );
  }

  /**
   *  Returns the date the action in a workflow was performed
   *
   *  @return the action date
   */
  public Date getActionDate() {
    // Key actionDate; SCSWorkflowAction uses actionTime for a similar value, so the two keys are
    // not interchangeable.
    return getDateProperty( "actionDate" );
  }

  /**
   *  Returns the workflow status
   *
   *  @return the workflow status
   */
  public String getWorkflowStatus() {
    return getStringProperty( "workflowStatus" );
  }

  /**
   *  Loads a class by name; a missing class is rethrown as NoClassDefFoundError
   */
  static Class loadClass( String className ) {
    // Same lazy class loading as in SCSWorkflowAPI, duplicated so this class does not depend on
    // it.
    try {
      return Class.forName( className );
    } catch ( ClassNotFoundException e ) {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

  /**
   * A separate static cache from the identically named field in SCSWorkflowAPI.
   */
  static Class workflowStepClass;
}

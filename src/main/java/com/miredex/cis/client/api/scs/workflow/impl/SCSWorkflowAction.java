package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAction;
import com.miredex.cis.common.util.StringTools;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 *  The SCSWorkflowAction object
 *
 *  @see SCSPropertiesObject
 *  @see ISCSWorkflowAction
 */
public class SCSWorkflowAction extends SCSPropertiesObject 
	implements com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAction {
  /**
   * Holds no state of its own; every value is read through the inherited property store.
   */
  public SCSWorkflowAction() {
  }

	/**
	 * Loaded when the class initialises; if the bundle is missing, class loading fails with
	 * MissingResourceException.
	 */
	static public final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.scs.workflow.resources.workflowaction" );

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
      // Inserting at index 0 puts this class's bundle ahead of the ones the superclass added.
      bundleList.add( 0, s_res );
      return bundleList;
  }
  
  /**
   *  Gets the workflow Name
   *
   *  @return workflow Name
   */
  public String getWorkflowName() {
    return getStringProperty( "workflowName" );
  }

  /**
   *  Gets the workflow step name
   *
   *  @return the workflow step name
   */
  public String getStepName() {
    return getStringProperty( "stepName" );
  }

  /**
   *  Gets the workflow action
   *
   *  @return the workflow action
   */
  public String getAction() {
    return getStringProperty( "action" );
  }

  /**
   *  Gets the date of an action in a workflow
   *
   *  @return the date of an action
   */
  public Date getActionTime() {
    return getDateProperty( "actionTime" );
  }

  /**
   *  Gets user's message
   *
   *  @return user's message
   */
  public String getMessage() {
    return getStringProperty( "message" );
  }

  /**
   *  Gets list of users for the object
   *
   *  @return list of users
   */
  public List getUsers() {
    // The stored value is a single comma-separated string, which is split into a list on every
    // call.
    return StringTools.getListFromCsv( getStringProperty( "users" ) );
  }
}

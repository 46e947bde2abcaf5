package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument;

import java.util.List;
import java.util.ResourceBundle;

/**
 *  SCSWorkflowApproveRejectResponse provides the workflow information after
 *  the workflow has been approved or rejected
 *
 *  @see SCSWorkflowActionResponse
 *  @see ISCSWorkflowApproveRejectResponse
 */
public class SCSWorkflowApproveRejectResponse extends SCSWorkflowActionResponse
	implements com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse {
  /**
   * Inherits the step, action and status accessors and adds document and message accessors.
   */
  public SCSWorkflowApproveRejectResponse() {
  }

	/**
	 * Added after the parent's bundle, so it ends up first in the final list.
	 */
	public static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.scs.workflow.resources.workflowapproverejectresponse" );
 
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
      // Ordering ends as this bundle, then SCSWorkflowActionResponse's bundle, then any added by
      // SCSServerResponse.
      bundleList.add( 0, s_res );
      return bundleList;
  }
  
  /**
   *  Returns the workflow document
   *
   *  @return the workflow document
   *  @see ISCSWorkflowDocument
   */
  public ISCSWorkflowDocument getDocument() {
    // Copies this response's properties into a new document object on every call.
    return (ISCSWorkflowDocument)copyObject( workflowDocumentClass == null ? workflowDocumentClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument") : workflowDocumentClass );
  }

  /**
   *  Returns the workflow message
   *
   *  @return the workflow message
   */
  public String getWorkflowMessage() {
    return getStringProperty( "workflowMessage" );
  }

  /**
   *  Loads a class by name; a missing class is rethrown as NoClassDefFoundError
   */
  static Class loadClass( String className ) {
    // Redeclares the parent's package-level static helper with the same behaviour.
    try {
      return Class.forName( className );
    } catch ( ClassNotFoundException e ) {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

  static Class workflowDocumentClass;
}

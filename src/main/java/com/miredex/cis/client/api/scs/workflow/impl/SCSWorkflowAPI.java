package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowActionResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowApproveRejectResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentRevisionsResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocumentsResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueryResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowQueueResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStartResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepInfoResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplateResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplatesResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 *  The SCSWorkflowAPI provides a set of methods to interact with Content
 *  Server Workflows. SCSWorkflowAPI implements the interface ISCSWorkflowAPI.
 */
public class SCSWorkflowAPI extends BaseCommandAPI 
	implements com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
{
  /**
   * Does no setup; the object factory is looked up on first use in getObjectFactory, not here.
   */
  public SCSWorkflowAPI() {
  }

  /**
   *  This method returns the object factory for SCSWorkflowAPI
   *
   *  @return the object factory
   */
  public ICISAPIObjectFactory getObjectFactory() {
    // Lazy lookup, so the command application must be available by the first call. The check and
    // assignment are not synchronized, so two threads calling at once may each fetch the bean; the
    // last assignment wins.
    if ( m_objectFactory == null ) {
	    // The bean name must match the factory registered with the command application; a wrong
	    // name or an object of another type fails here with a ClassCastException or whatever
	    // getBean throws.
	    m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean( "SCSAPIObjectFactory" );
    }
    // Every later call returns this cached instance, so a factory replaced in the command
    // application afterwards is not seen by this object.
    return m_objectFactory;
  }

  /**
   *  This method checks to see which workflows are currently active.
   *
   *  @param SCSContext Context
   *  @return a list of active workflows
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowResponse getActiveWorkflows(ISCSContext SCSContext) throws CommandException {
    // Each public method follows the same pattern: fetch a command by its fixed id, set named
    // properties, invoke it and cast the result. The id and property names must match what the
    // command implementation reads, or the value is silently ignored.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getActiveWorkflows" );
    // The context is passed through unchanged; no null check is made here, so a missing context
    // surfaces only inside the command.
    command.setProperty( "SCSContext", SCSContext );
    // The cast assumes the command returns this response type; a command configured to return
    // another type fails with ClassCastException at this point.
    return (ISCSWorkflowResponse)invokeCommand( command );
  }
  
  /**
   *  This method checks to see which workflows are currently active.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context
   *  @return a list of active workflows
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowResponse getActiveWorkflows(ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException {
  	// Same command id as the single-argument overload; the only difference is the extra request
  	// modifier property.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getActiveWorkflows" );
  	// A null modifier is still set as a property, so the command sees the key with a null value
  	// rather than no key.
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    return (ISCSWorkflowResponse)invokeCommand( command );
  }

  /**
   *  This method checks to see if a specific workflow is currently active.
   *
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return Workflow
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowQueryResponse getWorkflow(ISCSContext SCSContext, String workflowName) throws CommandException {
    // The workflow name is sent as a plain string; it is not trimmed or validated here.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflow" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowQueryResponse)invokeCommand( command );
  }

  /**
   *  This method checks to see if a specific workflow is currently active.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return Workflow
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowQueryResponse getWorkflow(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName) throws CommandException {
  	// Mirrors getWorkflow above with an added request modifier; keep the two overloads' property
  	// names in step.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflow" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowQueryResponse)invokeCommand( command );
  }
  
  /**
   *  This method performs a workflow approval on a given document.
   *
   *  @param SCSContext Context 
   *  @param documentID Document ID
   *  @return Workflow Approve Response
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowApproveRejectResponse approveWorkflow(ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {
    // Approval is keyed by document ID, not by workflow name.
    ICommand command = getCommandFacade().getCommand( "active.workflow.approveWorkflow" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "documentID", documentID );
    return (ISCSWorkflowApproveRejectResponse)invokeCommand( command );
  }

  /**
   *  This method performs a workflow approval on a given document.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param documentID Document ID
   *  @return Workflow Approve Response
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowApproveRejectResponse approveWorkflow(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {
  	// Keep in step with the two-argument approveWorkflow; both must use the same command id and
  	// property names.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.approveWorkflow" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "documentID", documentID );
    return (ISCSWorkflowApproveRejectResponse)invokeCommand( command );
  }

  /**
   *  This method cancels an active workflow.
   *
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return Workflow Action Response
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowActionResponse cancelWorkflow(ISCSContext SCSContext, String workflowName) throws CommandException {
    // Cancellation is keyed by workflow name only.
    ICommand command = getCommandFacade().getCommand( "active.workflow.cancelWorkflow" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowActionResponse)invokeCommand( command );
  }

  /**
   *  This method cancels an active workflow.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return Workflow Action Response
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowActionResponse cancelWorkflow(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName) throws CommandException {
  	// Mirrors cancelWorkflow above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.cancelWorkflow" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowActionResponse)invokeCommand( command );
  }

  /**
   *  This method will provide information about documents in a workflow.
   *  
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return a list of document revisions in the workflow
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowDocumentRevisionsResponse getDocumentRevisions(ISCSContext SCSContext, String workflowName) throws CommandException {
    // Asks for the revisions of the documents in the named workflow.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getDocumentRevisions" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowDocumentRevisionsResponse)invokeCommand( command );
  }

  /**
   *  This method will provide information about documents in a workflow.
   *  
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return a list of document revisions in the workflow
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowDocumentRevisionsResponse getDocumentRevisions(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName) throws CommandException {
    // Mirrors getDocumentRevisions above with an added request modifier.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getDocumentRevisions" );
    command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowDocumentRevisionsResponse)invokeCommand( command );
  }

  /**
   *  This method is used to find information about a specific workflow
   *  template.
   *  
   *  @param SCSContext Context 
   *  @param templateName Template Name
   *  @return A template response object.
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowTemplateResponse getWorkflowTemplate(ISCSContext SCSContext, String templateName) throws CommandException {
    // Uses the property key templateName rather than workflowName, because templates are looked up
    // separately from active workflows.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowTemplate" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "templateName", templateName );
    return (ISCSWorkflowTemplateResponse)invokeCommand( command );
  }

  /**
   *  This method is used to find information about a specific workflow
   *  template.
   *  
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param templateName Template Name
   *  @return A template response object.
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowTemplateResponse getWorkflowTemplate(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String templateName) throws CommandException {
    // Mirrors getWorkflowTemplate above with an added request modifier.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowTemplate" );
    command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "templateName", templateName );
    return (ISCSWorkflowTemplateResponse)invokeCommand( command );
  }

  /**
   *  This method is used to find information about all workflow
   *  templates.
   *
   *  @param SCSContext Context 
   *  @return List of Workflow Templates
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowTemplatesResponse getWorkflowTemplates(ISCSContext SCSContext) throws CommandException {
    // Takes no name, so all templates visible to the context are requested.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowTemplates" );
    command.setProperty( "SCSContext", SCSContext );
    return (ISCSWorkflowTemplatesResponse)invokeCommand( command );
  }

  /**
   *  This method is used to find information about all workflow
   *  templates.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @return List of Workflow Templates
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowTemplatesResponse getWorkflowTemplates(ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException {
  	// Mirrors getWorkflowTemplates above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowTemplates" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    return (ISCSWorkflowTemplatesResponse)invokeCommand( command );
  }

  /**
   *  This method is used to find information about the documents in a workflow.
   *
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return A list of workflow documents matching the workflow name
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowDocumentsResponse getWorkflowDocuments(ISCSContext SCSContext, String workflowName) throws CommandException {
    // Shares the workflowName key with getDocumentRevisions but calls a different command, so the
    // two return different response types.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowDocuments" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowDocumentsResponse)invokeCommand( command );
  }

  /**
   *  This method is used to find information about the documents in a workflow.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @return A list of workflow documents matching the workflow name
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowDocumentsResponse getWorkflowDocuments(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName) throws CommandException {
  	// Mirrors getWorkflowDocuments above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowDocuments" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    return (ISCSWorkflowDocumentsResponse)invokeCommand( command );
  }

  /**
   *  This method retrieves the workflows in the
   *  user's work queue
   *
   *  @param SCSContext Context 
   *  @return A list of workflow queues for the user
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowQueueResponse getWorkflowQueueForUser(ISCSContext SCSContext) throws CommandException {
    // No user argument: the user is taken from the context alone.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowQueueForUser" );
    command.setProperty( "SCSContext", SCSContext );
    return (ISCSWorkflowQueueResponse)invokeCommand( command );
  }

  /**
   *  This method retrieves the workflows in the
   *  user's work queue
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @return A list of workflow queues for the user
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowQueueResponse getWorkflowQueueForUser(ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException {
  	// Mirrors getWorkflowQueueForUser above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowQueueForUser" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    return (ISCSWorkflowQueueResponse)invokeCommand( command );
  }

  /**
   *  This method performs a workflow reject on a given document.
   *
   *  @param SCSContext Context 
   *  @param documentID Document ID
   *  @param message Message 
   *  @return A workflow reject response
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowApproveRejectResponse rejectWorkflow(ISCSContext SCSContext, ISCSDocumentID documentID, String message) throws CommandException {
    // The message is passed as given; a null message is set as a null property.
    ICommand command = getCommandFacade().getCommand( "active.workflow.rejectWorkflow" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "documentID", documentID );
    command.setProperty( "message", message );
    return (ISCSWorkflowApproveRejectResponse)invokeCommand( command );
  }

  /**
   *  This method performs a workflow reject on a given document.
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param documentID Document ID
   *  @param message Message 
   *  @return A workflow reject response
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowApproveRejectResponse rejectWorkflow(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocumentID documentID, String message) throws CommandException {
  	// Mirrors rejectWorkflow above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.rejectWorkflow" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "documentID", documentID );
    command.setProperty( "message", message );
    return (ISCSWorkflowApproveRejectResponse)invokeCommand( command );
  }

  /**
   *  This method starts a workflow
   *
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @param securityGroup Security Group
   *  @return An ISCSWorkflowStartResponse
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowStartResponse startWorkflow(ISCSContext SCSContext, String workflowName, String securityGroup) throws CommandException {
    // Both the workflow name and the security group are passed as plain strings with no check
    // here.
    ICommand command = getCommandFacade().getCommand( "active.workflow.startWorkflow" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    command.setProperty( "securityGroup", securityGroup );
    return (ISCSWorkflowStartResponse)invokeCommand( command );
  }
  
  /**
   *  This method starts a workflow
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @param securityGroup Security Group
   *  @return An ISCSWorkflowStartResponse
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowStartResponse startWorkflow(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName, String securityGroup) throws CommandException {
  	// Mirrors startWorkflow above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.startWorkflow" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    command.setProperty( "securityGroup", securityGroup );
    return (ISCSWorkflowStartResponse)invokeCommand( command );
  }

  /**
   *  This method retrieves information about a workflow step
   *
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @param workflowStepID Workflow Step ID
   *  @param documentID Document ID
   *  @return workflow step information
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowStepInfoResponse getWorkflowStepInfo(ISCSContext SCSContext, String workflowName, ISCSWorkflowStepID workflowStepID, ISCSDocumentID documentID) throws CommandException {
    // Identifies the step by a step ID object, unlike getWorkflowStepInfoByName, which uses a step
    // name and a content ID.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowStepInfo" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    command.setProperty( "workflowStepID", workflowStepID );
    command.setProperty( "documentID", documentID );
    return (ISCSWorkflowStepInfoResponse)invokeCommand( command );
  }
  
  /**
   *  This method retrieves information about a workflow step
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @param workflowStepID Workflow Step ID
   *  @param documentID Document ID
   *  @return workflow step information
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowStepInfoResponse getWorkflowStepInfo(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName, ISCSWorkflowStepID workflowStepID, ISCSDocumentID documentID) throws CommandException {
  	// Mirrors getWorkflowStepInfo above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowStepInfo" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    command.setProperty( "workflowStepID", workflowStepID );
    command.setProperty( "documentID", documentID );
    return (ISCSWorkflowStepInfoResponse)invokeCommand( command );
  }

  /**
   *  This method retrieves information about a workflow step
   *  identified by its name
   *
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @param stepName Step Name
   *  @param contentID Content ID
   *  @return workflow step information
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowStepInfoResponse getWorkflowStepInfoByName(ISCSContext SCSContext, String workflowName, String stepName, ISCSContentID contentID) throws CommandException {
    // Property keys differ from getWorkflowStepInfo (stepName and contentID instead of
    // workflowStepID and documentID); the two commands are not interchangeable.
    ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowStepInfoByName" );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    command.setProperty( "stepName", stepName );
    command.setProperty( "contentID", contentID );
    return (ISCSWorkflowStepInfoResponse)invokeCommand( command );
  }
  
  /**
   *  This method retrieves information about a workflow step
   *  identified by its name
   *
   *  @param requestModifier Request Modifier
   *  @param SCSContext Context 
   *  @param workflowName Workflow Name
   *  @param stepName Step Name
   *  @param contentID Content ID
   *  @return workflow step information
   *  @exception CommandException
   *  @see com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI
   */
  public ISCSWorkflowStepInfoResponse getWorkflowStepInfoByName(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName, String stepName, ISCSContentID contentID) throws CommandException {
  	// Mirrors getWorkflowStepInfoByName above with an added request modifier.
  	ICommand command = getCommandFacade().getCommand( "active.workflow.getWorkflowStepInfoByName" );
  	command.setProperty( "requestModifier", requestModifier );
    command.setProperty( "SCSContext", SCSContext );
    command.setProperty( "workflowName", workflowName );
    command.setProperty( "stepName", stepName );
    command.setProperty( "contentID", contentID );
    return (ISCSWorkflowStepInfoResponse)invokeCommand( command );
  }

  /**
   *  This method creates an ISCSWorkflow object with the correct type
   *
   *  @return The ISCSWorkflow interface
   *  @see ISCSWorkflowAPI
   */
  public ISCSWorkflow _createWorkflow() {
    // The interface class is loaded once and cached in a static field; the inline assignment
    // inside the conditional does both in one expression. A race only repeats the load. The
    // factory is given the interface, null and an empty string, and picks the implementation.
    return (ISCSWorkflow)getObjectFactory().createObject( 
      workflowClass == null ? workflowClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflow") : workflowClass, null,"" );
  }

  /**
   *  This method creates an ISCSWorkflowStep object with the correct type
   *
   *  @return The ISCSWorkflowStep interface
   *  @see ISCSWorkflowAPI
   */
  public ISCSWorkflowStep _createWorkflowStep() {
    // Same lazy static caching as _createWorkflow, but with its own field for the step interface.
    return (ISCSWorkflowStep)getObjectFactory().createObject( 
      workflowStepClass == null ? workflowStepClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep") : workflowStepClass, null,"" );
  }

  /**
   *  This method creates an ISCSWorkflowID object with the correct type
   *
   *  @param workflowID Workflow ID
   *  @return The ISCSWorkflowID interface
   *  @see ISCSWorkflowAPI
   */
  public ISCSWorkflowID _createWorkflowID(String workflowID) {
    // The created object starts without an ID; setting it on the next line is required before
    // returning.
    ISCSWorkflowID workflowIDObj = (ISCSWorkflowID)getObjectFactory().createObject( 
      workflowIDClass == null ? workflowIDClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowID") : workflowIDClass, null,"" );
    // The string is stored as given, so null or empty values are not rejected here.
    workflowIDObj.setWorkflowID( workflowID );
    return workflowIDObj;
  }

  /**
   *  This method creates an ISCSWorkflowStepID object with the correct type
   *
   *  @param workflowStepID Workflow Step ID
   *  @return The ISCSWorkflowStepID interface
   *  @see ISCSWorkflowAPI
   */
  public ISCSWorkflowStepID _createWorkflowStepID(String workflowStepID) {
    // Same create-then-set pattern as _createWorkflowID.
    ISCSWorkflowStepID workflowStepIDObj = (ISCSWorkflowStepID)getObjectFactory().createObject( 
      workflowStepIDClass == null ? workflowStepIDClass = loadClass("com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID") : workflowStepIDClass, null,"" );
    workflowStepIDObj.setWorkflowStepID( workflowStepID );
    return workflowStepIDObj;
  }

  /**
   *  Loads a class by name; a missing class is rethrown as NoClassDefFoundError
   */
  static Class loadClass( String className ) {
    // Callers rely on this never returning null: it either returns the class or throws.
    try {
      return Class.forName( className );
    } catch ( ClassNotFoundException e ) {
      // Converting to an Error lets the callers above skip handling a checked exception; the
      // message of the original exception is kept, but the exception itself is not attached as the
      // cause.
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

	/**
	 * Null until getObjectFactory first runs; use that method rather than this field directly.
	 */
	private ICISAPIObjectFactory m_objectFactory = null;
  /**
   * These static caches are shared by all instances and stay null until first use.
   */
  static Class workflowClass;
  static Class workflowStepClass;
  static Class workflowIDClass;
  static Class workflowStepIDClass;
}

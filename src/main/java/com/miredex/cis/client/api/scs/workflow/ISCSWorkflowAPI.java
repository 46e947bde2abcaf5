package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

/**
 * Client API for the workflows of Subscription and Content Services.
 */
public interface ISCSWorkflowAPI
{
    /**
     * This method checks to see which workflows are currently active.
     *
     * @param SCSContext Context
     * @return a list of active workflows
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowResponse getActiveWorkflows(ISCSContext SCSContext) throws CommandException;

    /**
     * This method checks to see which workflows are currently active.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @return a list of active workflows
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowResponse getActiveWorkflows(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * This method checks to see if a specific workflow is currently active.
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return Workflow
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowQueryResponse getWorkflow(ISCSContext SCSContext, String workflowName)
        throws CommandException;

    /**
     * This method checks to see if a specific workflow is currently active.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return Workflow
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowQueryResponse getWorkflow(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String workflowName) throws CommandException;

    /**
     * This method performs a workflow approval on a given document.
     *
     * @param SCSContext Context
     * @param documentID Document ID
     * @return Workflow Approve Response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowApproveRejectResponse approveWorkflow(ISCSContext SCSContext,
            ISCSDocumentID documentID) throws CommandException;

    /**
     * This method performs a workflow approval on a given document.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param documentID Document ID
     * @return Workflow Approve Response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowApproveRejectResponse approveWorkflow(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException;

    /**
     * This method cancels an active workflow.
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return Workflow Action Response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowActionResponse cancelWorkflow(ISCSContext SCSContext, String workflowName)
        throws CommandException;

    /**
     * This method cancels an active workflow.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return Workflow Action Response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowActionResponse cancelWorkflow(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String workflowName) throws CommandException;

    /**
     * This method will provide information about documents in a workflow.
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return a list of document revisions in the workflow
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowDocumentRevisionsResponse getDocumentRevisions(ISCSContext SCSContext,
            String workflowName) throws CommandException;

    /**
     * This method will provide information about documents in a workflow.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return a list of document revisions in the workflow
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowDocumentRevisionsResponse getDocumentRevisions(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName)
        throws CommandException;

    /**
     * This method is used to find information about a specific workflow template.
     *
     * @param SCSContext Context
     * @param templateName Template Name
     * @return A template response object.
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowTemplateResponse getWorkflowTemplate(ISCSContext SCSContext,
            String templateName) throws CommandException;

    /**
     * This method is used to find information about a specific workflow template.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param templateName Template Name
     * @return A template response object.
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowTemplateResponse getWorkflowTemplate(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String templateName) throws CommandException;

    /**
     * This method is used to find information about all workflow templates.
     *
     * @param SCSContext Context
     * @return List of Workflow Templates
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowTemplatesResponse getWorkflowTemplates(ISCSContext SCSContext)
        throws CommandException;

    /**
     * This method is used to find information about all workflow templates.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @return List of Workflow Templates
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowTemplatesResponse getWorkflowTemplates(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * This method is used to find information about the documents in a workflow.
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return A list of workflow documents matching the workflow name
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowDocumentsResponse getWorkflowDocuments(ISCSContext SCSContext,
            String workflowName) throws CommandException;

    /**
     * This method is used to find information about the documents in a workflow.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @return A list of workflow documents matching the workflow name
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowDocumentsResponse getWorkflowDocuments(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String workflowName) throws CommandException;

    /**
     * This method retrieves the workflows in the user's work queue
     *
     * @param SCSContext Context
     * @return A list of workflow queues for the user
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowQueueResponse getWorkflowQueueForUser(ISCSContext SCSContext)
        throws CommandException;

    /**
     * This method retrieves the workflows in the user's work queue
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @return A list of workflow queues for the user
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowQueueResponse getWorkflowQueueForUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * This method performs a workflow reject on a given document.
     *
     * @param SCSContext Context
     * @param documentID Document ID
     * @param message Message
     * @return A workflow reject response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowApproveRejectResponse rejectWorkflow(ISCSContext SCSContext,
            ISCSDocumentID documentID, String message) throws CommandException;

    /**
     * This method performs a workflow reject on a given document.
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param documentID Document ID
     * @param message Message
     * @return A workflow reject response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowApproveRejectResponse rejectWorkflow(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocumentID documentID, String message)
        throws CommandException;

    /**
     * This method starts a workflow
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @param securityGroup Security Group
     * @return An ISCSWorkflowStartResponse
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowStartResponse startWorkflow(ISCSContext SCSContext, String workflowName,
            String securityGroup) throws CommandException;

    /**
     * This method starts a workflow
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @param securityGroup Security Group
     * @return An ISCSWorkflowStartResponse
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowStartResponse startWorkflow(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String workflowName, String securityGroup)
        throws CommandException;

    /**
     * This method retrieves information about a workflow step
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @param workflowStepID Workflow Step ID
     * @param documentID Document ID
     * @return workflow step information
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowStepInfoResponse getWorkflowStepInfo(ISCSContext SCSContext,
            String workflowName, ISCSWorkflowStepID workflowStepID, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * This method retrieves information about a workflow step
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @param workflowStepID Workflow Step ID
     * @param documentID Document ID
     * @return workflow step information
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowStepInfoResponse getWorkflowStepInfo(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String workflowName, ISCSWorkflowStepID workflowStepID,
            ISCSDocumentID documentID) throws CommandException;

    /**
     * This method retrieves information about a workflow step identified by its name
     *
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @param stepName Step Name
     * @param contentID Content ID
     * @return workflow step information
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowStepInfoResponse getWorkflowStepInfoByName(ISCSContext SCSContext,
            String workflowName, String stepName, ISCSContentID contentID) throws CommandException;

    /**
     * This method retrieves information about a workflow step identified by its name
     *
     * @param requestModifier Request Modifier
     * @param SCSContext Context
     * @param workflowName Workflow Name
     * @param stepName Step Name
     * @param contentID Content ID
     * @return workflow step information
     * @throws CommandException any error or unhandled exception
     */
    public ISCSWorkflowStepInfoResponse getWorkflowStepInfoByName(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext, String workflowName,
            String stepName, ISCSContentID contentID) throws CommandException;

    /**
     * This method creates an ISCSWorkflow object with the correct type
     *
     * @return The ISCSWorkflow interface
     */
    public ISCSWorkflow _createWorkflow();

    /**
     * This method creates an ISCSWorkflowStep object with the correct type
     *
     * @return The ISCSWorkflowStep interface
     */
    public ISCSWorkflowStep _createWorkflowStep();

    /**
     * This method creates an ISCSWorkflowID object with the correct type
     *
     * @param workflowID Workflow ID
     * @return The ISCSWorkflowID interface
     */
    public ISCSWorkflowID _createWorkflowID(String workflowID);

    /**
     * This method creates an ISCSWorkflowStepID object with the correct type
     *
     * @param workflowStepID Workflow Step ID
     * @return The ISCSWorkflowStepID interface
     */
    public ISCSWorkflowStepID _createWorkflowStepID(String workflowStepID);
}

/*
 * Drives one document through a workflow's start, approve, reject and cancel, and queries
 * templates, steps, documents and action history. Each test uses a fresh workflow name from
 * System.nanoTime(), so runs do not see one another's workflows. The helpers check documents in
 * with xWorkflowName set before the workflow is started. They read queues and the active list back
 * through the same workflow API, so the assertions depend on the order of start, approve, reject
 * and cancel calls. Both tests end by cancelling their workflow.
 */
package com.miredex.cis.client.api.scs.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.document.ISCSActionContent;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Running documents through a workflow and inspecting workflows, templates, steps
 * and queues through getUCPMAPI().getActiveAPI() against the content-server stand-in. The
 * stand-in's one template, StandardReview, has a step "Review" for the user "reviewer" and then a
 * step "Approve" for the user "approver"; a workflow takes in the documents that name it in
 * xWorkflowName.
 */
public class WorkflowJobsTest {

    private static SCSActiveAPI active() throws Exception {
        return TestApplication.api().getActiveAPI();
    }

    private static ISCSWorkflowAPI workflows() throws Exception {
        return active().getWorkflowAPI();
    }

    /** Checks a document in for the named workflow. */
    private static ISCSActionContent checkinFor(String workflow, String title) throws Exception {
        // The nanoTime suffix keeps content IDs distinct across check-ins, including the two made
        // under one workflow in the second test.
        ISCSContent content = active().getDocumentCheckinAPI()._createContent("WFDOC" + System.nanoTime());
        content.setTitle(title);
        content.setSecurityGroup("Public");
        content.setType("Document");
        // Naming the workflow here is what ties the document to it; the tests always check in
        // before calling startWorkflow.
        content.setProperty("xWorkflowName", workflow);
        ICISTransferStream upload = TestApplication.upload("draft.txt", title);
        // Checked in as sysadmin; the returned content carries the document ID that the queue
        // lookups match on.
        return active().getDocumentCheckinAPI().checkinFileStream(TestApplication.context("sysadmin"), content, upload)
            .getContent();
    }

    /** Returns the item of the user's queue for that document, or null. */
    private static ISCSWorkflowQueueItem queued(String user, ISCSDocumentID document) throws Exception {
        // Reads the queue as the given user; the list is raw, so each item is cast below.
        List queue = workflows().getWorkflowQueueForUser(TestApplication.context(user)).getWorkflowInQueue();
        for (Iterator it = queue.iterator(); it.hasNext();) {
            ISCSWorkflowQueueItem item = (ISCSWorkflowQueueItem) it.next();
            // Compares the document ID values with equals, since the queue item carries its own ID
            // object.
            if (document.getDocumentID().equals(item.getDocumentID().getDocumentID())) {
                return item;
            }
        }
        // Null means the document is not in this user's queue, which the tests use to assert that
        // a step has moved on.
        return null;
    }

    private static boolean isActive(String name) throws Exception {
        // Lists active workflows as sysadmin and returns true as soon as one has the given name.
        List active = workflows().getActiveWorkflows(TestApplication.context("sysadmin")).getActiveWorkflows();
        for (Iterator it = active.iterator(); it.hasNext();) {
            if (name.equals(((ISCSWorkflow) it.next()).getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void documentGoesThroughStartApproveRejectAndCancel() throws Exception {
        String name = "WF" + System.nanoTime();
        ISCSDocumentID document = checkinFor(name, "Draft").getDocumentID();
        ISCSWorkflowAPI api = workflows();

        // Starting puts the document at the first template step, Review, whose only user is
        // reviewer, so approver's queue must not hold it yet.
        ISCSWorkflowStartResponse started = api.startWorkflow(TestApplication.context("sysadmin"), name, "Public");
        assertEquals("Review", started.getWorkflowStep().getName());
        assertEquals(Arrays.asList(new String[] {"reviewer"}), started.getWorkflowUsers());
        assertEquals("Review", queued("reviewer", document).getStepName());
        assertNull(queued("approver", document));

        // Approving as reviewer advances to Approve. The response's step ID and the document's
        // step ID must agree, and the item moves from reviewer's queue to approver's.
        ISCSWorkflowApproveRejectResponse approved = api.approveWorkflow(TestApplication.context("reviewer"), document);
        assertEquals("Approve", approved.getWorkflowStep().getName());
        assertEquals(approved.getWorkflowStep().getStepID().getWorkflowStepID(),
            approved.getDocument().getStepID().getWorkflowStepID());
        assertNull(queued("reviewer", document));
        assertEquals("Approve", queued("approver", document).getStepName());

        // Rejecting from Approve sends the document back to Review. The message is kept, the
        // document state becomes REJECTED and reviewer's item is marked Reject.
        ISCSWorkflowApproveRejectResponse rejected = api.rejectWorkflow(TestApplication.context("approver"), document,
            "Needs a summary");
        assertEquals("Needs a summary", rejected.getWorkflowMessage());
        assertEquals("Review", rejected.getWorkflowStep().getName());
        assertEquals("REJECTED", rejected.getDocument().getDocumentState());
        assertEquals("Reject", queued("reviewer", document).getQueueActionState());
        assertNull(queued("approver", document));

        // Cancelling returns the workflow to INIT, drops it from the active list and removes the
        // document from reviewer's queue.
        ISCSWorkflowActionResponse cancelled = api.cancelWorkflow(TestApplication.context("sysadmin"), name);
        assertEquals("INIT", cancelled.getWorkflowStatus());
        assertTrue(!isActive(name));
        assertNull(queued("reviewer", document));
    }

    @Test
    public void workflowsTemplatesStepsAndHistoryCanBeInspected() throws Exception {
        String name = "WF" + System.nanoTime();
        // Two documents join one workflow and only the second is approved, so after this setup the
        // first sits in Review and the second in Approve.
        ISCSDocumentID first = checkinFor(name, "First draft").getDocumentID();
        ISCSActionContent second = checkinFor(name, "Second draft");
        ISCSWorkflowAPI api = workflows();
        api.startWorkflow(TestApplication.context("sysadmin"), name, "Public");
        api.approveWorkflow(TestApplication.context("reviewer"), second.getDocumentID());

        // Takes the first template, which must be StandardReview; its second step's aliases name
        // approver.
        ISCSWorkflowTemplate template = (ISCSWorkflowTemplate) api.getWorkflowTemplates(TestApplication.context("sysadmin"))
            .getWorkflowTemplates().get(0);
        List templateSteps = api.getWorkflowTemplate(TestApplication.context("sysadmin"), template.getName())
            .getWorkflowSteps();
        assertEquals("StandardReview", template.getName());
        assertEquals("approver", ((ISCSWorkflowStep) templateSteps.get(1)).getAliases());

        assertTrue(isActive(name));
        // The workflow keeps the security group given at start, has two steps, and its first step
        // event is Review.
        ISCSWorkflowQueryResponse workflow = api.getWorkflow(TestApplication.context("sysadmin"), name);
        assertEquals("Public", workflow.getWorkflow().getSecurityGroup());
        assertEquals(2, workflow.getWorkflowSteps().size());
        assertEquals("Review", ((ISCSWorkflowStepEvent) workflow.getWorkflowStepEvents().get(0)).getStepName());
        // Both checked-in documents belong to the workflow, and the first revision listed is the
        // first draft.
        assertEquals(2, api.getWorkflowDocuments(TestApplication.context("sysadmin"), name).getWorkflowDocuments().size());
        ISCSInfoContent revision = (ISCSInfoContent) api.getDocumentRevisions(TestApplication.context("sysadmin"), name)
            .getWorkflowDocuments().get(0);
        assertEquals("First draft", revision.getTitle());

        ISCSWorkflowStep review = (ISCSWorkflowStep) workflow.getWorkflowSteps().get(0);
        // Looks up the Review step by step ID for the first document, which is the only document
        // at that step.
        ISCSWorkflowStepInfoResponse byID = api.getWorkflowStepInfo(TestApplication.context("sysadmin"), name,
            review.getStepID(), first);
        assertEquals("Review", byID.getWorkflowStep().getName());
        assertEquals(1, byID.getDocuments().size());
        assertNotNull(byID.getWorkflowDocument().getContentID());
        // Looks up the Approve step by name for the second document's content ID. Its history
        // holds two actions, the second being reviewer's approval.
        ISCSWorkflowStepInfoResponse byName = api.getWorkflowStepInfoByName(TestApplication.context("sysadmin"), name,
            "Approve", second.getContentID());
        List history = byName.getActionHistory();
        assertEquals("Approve", byName.getWorkflowStep().getName());
        assertEquals(2, history.size());
        assertEquals("Approve", ((ISCSWorkflowAction) history.get(1)).getAction());
        assertEquals(Arrays.asList(new String[] {"reviewer"}), ((ISCSWorkflowAction) history.get(1)).getUsers());

        // Cancelled so the workflow does not stay active after the test.
        api.cancelWorkflow(TestApplication.context("sysadmin"), name);
    }
}

/*
 * Exposes the reply to a workflow step info request as typed views. Each getter names a result set
 * in the reply, and the inherited SCSServerResponse helpers turn that set into objects of the
 * given interface, as one row or as a list. Apart from adding its own resource bundle ahead of the
 * inherited ones, the class holds no state of its own.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAction;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepInfoResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Encapsulates the response to a workflow step info request.
 *
 */
public class SCSWorkflowStepInfoResponse extends SCSServerResponse implements ISCSWorkflowStepInfoResponse {

    public static final ResourceBundle s_res
            = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowstepinforesponse");

    /**
     * Calls super first so the inherited bundles are in place, then inserts this class's bundle at
     * index 0 so it comes before them; the list that super returns must accept insertion.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    /**
     * Reads a single row from the workflowStep result set; getWorkflow and getWorkflowDocument
     * follow the same pattern with their own set names.
     */
    public ISCSWorkflowStep getWorkflowStep() {
        return (ISCSWorkflowStep) getResultSetSingleRow("workflowStep", ISCSWorkflowStep.class); //NO18N
    }

    public ISCSWorkflow getWorkflow() {
        return (ISCSWorkflow) getResultSetSingleRow("workflow", ISCSWorkflow.class); //NO18N
    }

    public List getWorkflowSteps() {
        return getResultSet("workflowSteps", ISCSWorkflowStep.class); //NO18N
    }

    public ISCSWorkflowDocument getWorkflowDocument() {
        return (ISCSWorkflowDocument) getResultSetSingleRow("workflowDocument", ISCSWorkflowDocument.class); //NO18N
    }

    public List getDocuments() {
        return getResultSet("documents", ISCSInfoContent.class); //NO18N
    }

    public List getActionHistory() {
        return getResultSet("actionHistory", ISCSWorkflowAction.class); //NO18N
    }
}

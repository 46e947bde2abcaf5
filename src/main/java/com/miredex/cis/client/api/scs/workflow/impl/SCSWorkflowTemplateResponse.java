/*
 * Wraps the reply to a workflow template request. It lists the reply's step events and steps as
 * typed result sets, and it finds one script jump row for each pair of step event and jump kind.
 * Jump rows sit in result sets whose names are built from the event's step name and a word for the
 * jump kind.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowScriptJump;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStep;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepEvent;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplateResponse;

import java.util.List;

/**
 * Encapsulates the response to a workflow template request.
 *
 */
public class SCSWorkflowTemplateResponse extends SCSServerResponse implements ISCSWorkflowTemplateResponse {
    /**
     * Uses the bundle held by SCSWorkflowQueryResponse instead of one of its own, and places it at
     * index 0, before the superclass's bundles.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0,SCSWorkflowQueryResponse.s_res);
        return bundleList;
    }

    public List getWorkflowStepEvents() {
        return getResultSet("workflowStepEvents", ISCSWorkflowStepEvent.class); //NO18N
    }

    public List getWorkflowSteps() {
        return getResultSet("workflowSteps", ISCSWorkflowStep.class); //NO18N
    }

    /**
     * @copy ISCSWorkflowTemplateResponse#getWorkflowScriptJump
     */
    public ISCSWorkflowScriptJump getWorkflowScriptJump(ISCSWorkflowStepEvent wse, int jumpType) {
        // Maps 1, 2 and 3 to entry, update and exit; any other value leaves the name null, and
        // string concatenation then writes it as the text null.
        String jumpTypeName = null;
        switch (jumpType) {
            case 1:
                jumpTypeName = "entry"; //$NON-NLS-1$
                break;
            case 2:
                jumpTypeName = "update"; //$NON-NLS-1$
                break;
            case 3:
                jumpTypeName = "exit"; //$NON-NLS-1$
                break;
        }
        // For step name Review and jumpType 3 the column is Review_exit_WorkflowScriptJumps; wse
        // must not be null, because its step name is read here.
        String columnName = wse.getStepName() + "_" + jumpTypeName + "_WorkflowScriptJumps"; //$NON-NLS-1$ //$NON-NLS-2$
        return (ISCSWorkflowScriptJump) getResultSetSingleRow(columnName, ISCSWorkflowScriptJump.class); //NO18N
    }
}

/*
 * Wraps the reply to a workflow templates request, returns its workflowTemplates result set as a
 * list of template objects, and adds its own resource bundle first.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplate;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplatesResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Encapsulates the response to a workflow templates request.
 *
 */
public class SCSWorkflowTemplatesResponse extends SCSServerResponse implements ISCSWorkflowTemplatesResponse {
    public static final ResourceBundle s_res
            = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowtemplatesresponse");

    /**
     * The superclass fills the list first, and this class's bundle is then placed at index 0.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public List getWorkflowTemplates() {
        return getResultSet("workflowTemplates", ISCSWorkflowTemplate.class); //NO18N
    }
}

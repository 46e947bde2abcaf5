/*
 * Read-only view of a workflow template whose name and description are kept as string properties
 * in the inherited SCSPropertiesObject and read by key.
 */
package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplate;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implements {@link com.miredex.cis.client.api.scs.workflow.ISCSWorkflowTemplate}.
 *
 */
public class SCSWorkflowTemplate extends SCSPropertiesObject implements ISCSWorkflowTemplate {
    public static final ResourceBundle s_res
            = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowtemplate");

    /**
     * The superclass fills the list first, and this class's bundle then goes to index 0, ahead of
     * whatever it added.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    /**
     * @copy ISCSWorkflowTemplate#getName
     */
    public String getName() {
        return getStringProperty("name"); //$NON-NLS-1$
    }

    /**
     * @copy ISCSWorkflowTemplate#getDescription
     */
    public String getDescription() {
        return getStringProperty("description"); //$NON-NLS-1$
    }
}

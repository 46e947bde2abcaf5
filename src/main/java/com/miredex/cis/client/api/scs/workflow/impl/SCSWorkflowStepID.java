package com.miredex.cis.client.api.scs.workflow.impl;

import com.miredex.cis.client.api.scs.impl.SCSID;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID;

import java.util.List;
import java.util.ResourceBundle;

/** A placeholder class which simply holds the workflowStepID property.
  *
  */
public class SCSWorkflowStepID extends SCSID implements ISCSWorkflowStepID {
    //----------------------------------------------------------------------------
    /** Resource bundle used to access localized data (if it exists).
      *
      */
    protected static final ResourceBundle s_res
        = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.workflow.resources.workflowid");

    /** Supplies the resource bundles used to access localized data
      * (if it exists).
      *
      * @param bundleList A list of ResourceBundles. We add the expected
      * resource to the beginning of the list.
      *
      * @return A list of ResourceBundles.
      */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        // Inserted at index 0 after the superclass call, so this bundle comes before every bundle
        // the superclass chain added.
        bundleList.add(0,s_res);
        return bundleList;
    }

    /**
     * @copy ISCSWorkflowStepID#getWorkflowStepID
     */
    public String getWorkflowStepID() {
        // Same property key as setWorkflowStepID; change both together.
        return this.getStringProperty("workflowStepID"); //$NON-NLS-1$
    }

    /**
     * @copy ISCSWorkflowStepID#setWorkflowStepID
     */
    public void setWorkflowStepID(String workflowStepID) {
        this.setStringProperty("workflowStepID",workflowStepID); //$NON-NLS-1$
    }

     /**
      * @copy ISCSObject#getType
      */
    public int getType() {
        // Fixed value for every instance; it does not depend on any stored property.
        return 30;
    }
}

package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A workflow template.
 */
public interface ISCSWorkflowTemplate extends ISCSObject
{
    /**
     * Returns the name of the template.
     */
    public String getName();

    /**
     * Returns the description of the template.
     */
    public String getDescription();
}

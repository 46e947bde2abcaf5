/*
 * Command with no state or overrides; all behaviour comes from SCSCommand.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class GetActiveWorkflowsCommand extends SCSCommand
{
    /**
     * Constructor
     */
    public GetActiveWorkflowsCommand()
    { }
}

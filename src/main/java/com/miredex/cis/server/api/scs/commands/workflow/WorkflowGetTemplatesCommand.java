/*
 * Declares a command type that inherits all of its behavior from SCSCommand.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowGetTemplatesCommand
	extends SCSCommand
{
}

package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;
import com.miredex.cis.server.api.scs.impl.SCSCommand;
import com.miredex.cis.server.api.scs.request.ISCSRequest;

import java.util.List;

/**
 * @ingroup cisScsCommands
 * 
 * Command class for getting the workflow queue for the current user.
 */
public class WorkflowQueueCommand
	extends SCSCommand
{
	/**
	 * Adds the monitored workflow queue topic to the binder.
	 * 
	 * @param  serverBinder  the current server binder with values for this command
	 * @returns the same binder with possibly replaced values for this command
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		serverBinder = super.populateBinder(serverBinder);

		// Asks the server to report the workflow queue topic so that prepareResponse can read its
		// value back.
		serverBinder.setProperty("monitoredTopics", "wf_in_queue,0");
		return serverBinder;
	}

	protected Object prepareResponse(ISCSRequest request, Object response)
		throws CommandException
	{
		if (response instanceof IDataBinder)
		{
			IDataBinder resp = (IDataBinder)response;

			// Only reacts when the reply carries UpdatedUserTopics; any other response passes to
			// the base class unchanged.
			IDataResultSet drs = resp.getResultSet("UpdatedUserTopics");
			if (drs != null)
			{
				List list = drs.getItems();
				
				// Reads the first row only; an empty result set would throw here, as nothing
				// checks the list size.
				IDataObject obj = (IDataObject)list.get(0);
				String value = obj.getProperty("topicValue");

				if (value != null)
				{
					// When a topic value exists, the plain string replaces the whole binder as the
					// response handed on.
					response = value;
				}
			}
		}

		// Every path ends here, so the base class always sees either the original response or the
		// topic string.
		return super.prepareResponse(request, response);
	}

}

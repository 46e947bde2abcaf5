/*
 * Runs a single command: it attaches an execution context from the command helper, calls execute,
 * and times the call with the shared Profiler under the command's name. Any exception that is not
 * a CommandException is wrapped in one, and the timer is closed in every case. The
 * local-invocation flag is only stored and reported.
 */
package com.miredex.cis.client.command.impl.services;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandExecutor;
import com.miredex.cis.server.command.impl.CommandHelper;
import com.miredex.cis.support.profile.Profiler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandExecutorService
	implements ICommandExecutor
{

	protected Log m_log;
	protected Profiler m_profile;
	protected CommandHelper m_commandHelper;
	/**
	 * Stored and returned by isLocalInvocation; executeCommand does not read it.
	 */
	protected boolean m_isLocalInvocation;

	public CommandExecutorService()
	{
		m_log = LogFactory.getLog(getClass());
		m_profile = Profiler.getInstance();
		m_commandHelper = null;
		m_isLocalInvocation = false;
	}

	public CommandHelper getCommandHelper()
	{
		return m_commandHelper;
	}

	public void setCommandHelper(CommandHelper commandHelper)
	{
		m_commandHelper = commandHelper;
	}

	public void setLocalInvocation(boolean localInvocation)
	{
		m_isLocalInvocation = localInvocation;
	}

	public Object executeCommand(ICommand command)
		throws CommandException
	{
		Object value = null;
		try
		{
			m_profile.beginTimer("CommandExecutorService", command.getCommandName());
			// Needs a command helper to be set. It replaces any context the command already had,
			// on every call.
			command.setExecutionContext(getCommandHelper().getExecutionContext(command));
			value = command.execute();
		} catch (Exception error)
		{
			// A CommandException passes through unchanged, so callers such as RemoteCommand can
			// catch it by type. Anything else is wrapped.
			if (error instanceof CommandException)
				throw (CommandException)error;
			else
				throw new CommandException(error);
		} finally
		{
			// Runs after success and after every exception, so each started timer is ended.
			m_profile.endTimer("CommandExecutorService");
		}
		return value;
	}

	public boolean isLocalInvocation()
	{
		return m_isLocalInvocation;
	}
}

package com.miredex.cis.server.api.common.commands.administrative;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerConfig;
import com.miredex.cis.support.spring.ResourceHelper;

/**
 * Command to retrieve the input stream to the specified server-side configuration file.
 */
public class GetConfigurationFileCommand extends UCPMCommonCommand {

	/**
	 * TYPE_UNKNOWN equals the initial value of m_configType, so a command whose type was never set
	 * is rejected by execute().
	 */
	public static final int TYPE_UNKNOWN = 0;
	
	public static final int TYPE_ADAPTER_CONFIG = 1;
	
	public static final int TYPE_CLIENT_CONFIG = 2;
	
	public static final int TYPE_SERVER_CONFIG = 3;
	
	/**
	 * Int indicating the type of configuration file to return.
	 */
	protected int m_configType = 0;
	
	/**
	 * @return the configuration type, see TYPE constants in this class.
	 */
	public int getConfigType() {
		return m_configType;
	}
	
	/**
	 * @param configType see TYPE constants in this class.
	 */
	public void setConfigType(int configType) {
		m_configType = configType;
	}
	
	/**
	 * Returns the stream of the requested configuration file; only the adapter
	 * configuration is supported, other types raise a CommandException.
	 */
	public Object execute(ICommandExecutionContext executeContext)
		throws CommandException {
		ICommandServerConfig config = ((ICommandServer)executeContext.getCommandApplication()).getServerConfig();
		ICISTransferStream result = null;
		
		switch (getConfigType()) {
			case TYPE_ADAPTER_CONFIG:
				// Only the adapter configuration is served: the server config supplies the
				// resource name and the execution context opens it as a stream.
				result = executeContext.getApplicationResource(config.getAdapterConfig());
				break;
			// Client and server types fall through to the same exception as any unrecognised
			// value.
			case TYPE_CLIENT_CONFIG:
			case TYPE_SERVER_CONFIG:
			default:
				throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.invalid-configuration-type-specified", new Object[]{Integer.toString(getConfigType())}, null));
		}
		return result;
	}
	
}

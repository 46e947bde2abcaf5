/*
 * Builds the handshake a client receives: server build number and label, server configuration,
 * file transfer key salt, web transfer path, and every registered command proxy rewrapped as a
 * RemoteCommandProxy. setCommandServer must run first, since it supplies both the configuration
 * and the beans looked up by name, and a proxy registrar must be set. The finished handshake is
 * cached, and later calls return that same object. Proxies that fail to wrap are logged and left
 * out.
 */
package com.miredex.cis.client.command.impl.services;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClientHandshake;
import com.miredex.cis.client.command.ICommandConfigurationService;
import com.miredex.cis.client.command.ICommandProxy;
import com.miredex.cis.client.command.impl.CommandClientHandshake;
import com.miredex.cis.client.command.impl.remote.RemoteCommandProxy;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.command.ICommandProxyRegistrar;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerAware;
import com.miredex.cis.server.command.ICommandServerConfig;
import com.miredex.cis.server.filetransfer.IRestrictedFileManager;
import com.miredex.cis.support.version.VersionHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandConfigurationService
  implements ICommandConfigurationService, ICommandServerAware
{

	protected Log m_log = LogFactory.getLog(getClass());
	protected ICommandProxyRegistrar m_proxyRegistrar = null;
	/**
	 * Volatile, so a handshake stored by one thread is seen by others. Two threads arriving before
	 * the first store may each build one, and the later assignment is kept.
	 */
	protected volatile CommandClientHandshake m_clientHandshake = null;
	protected ICommandServerConfig m_serverConfig = null;
	protected ICommandServer m_commandServer = null;

	public CommandConfigurationService()
	{
	}

	public ICommandProxyRegistrar getProxyRegistrar()
	{
		return m_proxyRegistrar;
	}

	public void setProxyRegistrar(ICommandProxyRegistrar proxyRegistrar)
	{
		m_proxyRegistrar = proxyRegistrar;
	}

	public void setCommandServer(ICommandServer commandServer)
	{
		m_commandServer = commandServer;
		// The configuration is read once here and reused by the handshake.
		m_serverConfig = commandServer.getServerConfig();
	}

	public ICommandClientHandshake executeClientHandshake()
	  throws CommandException
	{
		// Cache hit: the bean lookups and proxy wrapping below run only while no handshake is
		// stored.
		if (m_clientHandshake != null)
			return m_clientHandshake;
		CommandClientHandshake handshake = new CommandClientHandshake();
		handshake.setServerVersion(VersionHelper.getBuildNumber("cis"));
		handshake.setServerLabel(VersionHelper.getBuildLabel("cis"));
		handshake.setServerConfig(m_serverConfig);
		// Both beans are fetched by fixed names from the command server, so those names must be
		// registered there.
		IRestrictedFileManager fileManager = (IRestrictedFileManager)m_commandServer.getBean("RestrictedFileManager");
		handshake.setFileTransferSalt(fileManager.getKeySalt());
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)m_commandServer.getBean("AdapterConfigFactory");
		String webPath = adapterConfigFactory.getProperty("webPath");
		handshake.setWebTransferPath(webPath);
		Map registeredProxies = getProxyRegistrar().getRegisteredProxies();
		// Keeps the registry's keys and is sized to its count, but only successfully wrapped
		// proxies are added.
		Map remoteProxies = new HashMap(registeredProxies.size());
		Iterator it = registeredProxies.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry)it.next();
			try
			{
				ICommandProxy proxy = new RemoteCommandProxy((ICommandProxy)entry.getValue());
				remoteProxies.put(entry.getKey(), proxy);
			}
			catch (Exception exp)
			{
				// The failed proxy is skipped and only its key is logged, so with 5 registered
				// proxies and one failure the client receives 4.
				m_log.error((new StringBuffer()).append("Error creating remote proxy object for client: ").append(entry.getKey()).toString());
			}
		}

		handshake.setCommandProxies(remoteProxies);
		// Assigned only after every field is set, so a thread reading the cache never sees a
		// partly built handshake.
		m_clientHandshake = handshake;
		return handshake;
	}
}

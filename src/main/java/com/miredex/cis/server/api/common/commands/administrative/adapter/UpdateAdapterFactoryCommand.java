/*
 * Applies an administrative change to the adapter configuration factory taken from the execution
 * context. Each supplied factory property is copied onto the factory, then the server JNDI
 * properties are replaced. After that the configuration is optionally saved and reloaded. Callers
 * fill the bean-style setters before execute runs. Both property sets are optional and are skipped
 * when null.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class UpdateAdapterFactoryCommand extends UCPMCommonCommand {
	
	protected Properties m_factoryProperties = null;
	protected Properties m_jndiProperties = null;	
	/**
	 * Defaults to true, so the configuration is reloaded unless a caller turns it off, while
	 * saving must be asked for.
	 */
	protected boolean m_reload = true;	
	protected boolean m_persist = false;
	
	public Properties getFactoryProperties() {
		return m_factoryProperties;
	}
	public void setFactoryProperties(Properties factoryProperties) {
		m_factoryProperties = factoryProperties;
	}
	public Properties getJndiProperties() {
		return m_jndiProperties;
	}
	public void setJndiProperties(Properties jndiProperties) {
		m_jndiProperties = jndiProperties;
	}
	public boolean isReload() {
		return m_reload;
	}
	public void setReload(boolean reload) {
		m_reload = reload;
	}
	public boolean isPersist() {
		return m_persist;
	}
	public void setPersist(boolean persist) {
		m_persist = persist;
	}
	
	

	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext.getAdapterConfig();
		if ( getFactoryProperties() != null ) {
			// Each key is cast to String, so a Properties object holding a non-String key fails
			// here with a ClassCastException.
			Iterator it = getFactoryProperties().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				adapterConfigFactory.setProperty((String)entry.getKey(), entry.getValue());
			}
		}
		if ( getJndiProperties() != null ) {
			adapterConfigFactory.setServerJNDIProperties(getJndiProperties());
		}
		try {
			// Saving comes before reloading, and both come after the properties were applied; if
			// saveConfig throws, the reload is skipped and the IOException surfaces wrapped in a
			// CommandException.
			if (isPersist()) {
				adapterConfigFactory.saveConfig();
			}
			if ( isReload() ) {
				adapterConfigFactory.reloadConfiguration();
			}
		} catch (IOException exp) {
			throw new CommandException(exp);
		}
		return null;
	}
}

/*
 * Exposes remote administration of an adapter's service cache, file cache and event poller as
 * plain Java calls. Each method follows the same pattern: it asks the inherited command facade for
 * a command by name, sets named properties on it, runs it with invokeCommand, and casts any result
 * to the declared return type. The overloads of a method use the same command name and differ only
 * in whether an extra property such as persistConfig, filterDefault or user is set. Command names
 * and property keys are plain strings, so a typo is not caught at compile time.
 */
package com.miredex.cis.client.api.common.administrative.scs.cache.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCacheInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCacheInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.api.common.administrative.scs.cache.ICISAdministrativeSCSCacheAPI;
import com.miredex.cis.client.api.impl.BaseCISCommandAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

import java.util.Collection;

/**
 * Declares no fields, so the facade and the invocation path both come from the inherited
 * getCommandFacade and invokeCommand of BaseCISCommandAPI.
 */
public class CISAdministrativeSCSCacheAPI extends BaseCISCommandAPI implements ICISAdministrativeSCSCacheAPI {

	/**
	 * Sends only adapterName, with no user property; the two-argument overload below uses the same
	 * command name and adds that key.
	 */
	@Override
	public void clearCache(String adapterName) throws CommandException {
		// The name must match a command that the facade can resolve, letter for letter.
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.clearCache");
		bean.setProperty("adapterName", adapterName);
		invokeCommand(bean);
	}

	@Override
	public void clearCache(String adapterName, String user) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.clearCache");
		bean.setProperty("adapterName", adapterName);
		// The only difference from the one-argument overload is this extra user key.
		bean.setProperty("user", user);
		invokeCommand(bean);
	}

	@Override
	public void clearFileCache(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.clearFileCache");
		bean.setProperty("adapterName", adapterName);
		invokeCommand(bean);
	}

	/**
	 * Sends the same command as the three-argument overload but sets no persistConfig property at
	 * all, rather than setting it to false.
	 */
	@Override
	public void removeCachePolicy(String adapterName, String service) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.removeCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		invokeCommand(bean);
	}

	@Override
	public void removeCachePolicy(String adapterName, String service, boolean persistConfig) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.removeCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		// The primitive flag is wrapped in a Boolean object before it is stored, so the property
		// value is, for example, a Boolean holding true.
		bean.setProperty("persistConfig", new Boolean(persistConfig));
		invokeCommand(bean);
	}

	@Override
	public void removeFileCachePolicy(String adapterName, String service) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.removeFileCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		invokeCommand(bean);
	}

	@Override
	public void removeFileCachePolicy(String adapterName, String service, boolean persistConfig) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.removeFileCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		bean.setProperty("persistConfig", new Boolean(persistConfig));
		invokeCommand(bean);
	}

	/**
	 * The result is a raw Collection, so element types are not checked and callers must cast each
	 * element themselves.
	 */
	@Override
	public Collection getServiceCachePolicies(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getServiceCachePolicies");
		bean.setProperty("adapterName", adapterName);
		return (Collection) invokeCommand(bean);
	}

	@Override
	public Collection getServiceCachePolicies(String adapterName, boolean filterDefault) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getServiceCachePolicies");
		bean.setProperty("adapterName", adapterName);
		// Only this overload sends filterDefault; the one-argument form omits the key.
		bean.setProperty("filterDefault", new Boolean(filterDefault));
		return (Collection) invokeCommand(bean);
	}

	@Override
	public ISCSServiceCachePolicy getServiceCachePolicy(String adapterName, String service) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getServiceCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		// A null result passes through the cast as null, but a non-null result of any other type
		// throws ClassCastException here.
		return (ISCSServiceCachePolicy) invokeCommand(bean);
	}

	@Override
	public ISCSServiceCacheInfo getServiceCacheInfo(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getServiceCacheInfo");
		bean.setProperty("adapterName", adapterName);
		return (ISCSServiceCacheInfo) invokeCommand(bean);
	}

	/**
	 * Uses its own command, separate from getServiceCachePolicy, although it takes the same
	 * adapter and service arguments and returns the same policy type.
	 */
	@Override
	public ISCSServiceCachePolicy getDefaultServiceCachePolicy(String adapterName, String service) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getDefaultServiceCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		return (ISCSServiceCachePolicy) invokeCommand(bean);
	}

	@Override
	public ISCSFileCachePolicy getDefaultFileCachePolicy(String adapterName, String service) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getDefaultFileCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		return (ISCSFileCachePolicy) invokeCommand(bean);
	}

	/**
	 * The returned ISCSEventPollerInfo has the same type that updateEventPoller accepts, so a
	 * caller can read it, change it and send it back.
	 */
	@Override
	public ISCSEventPollerInfo getEventPoller(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getEventPoller");
		bean.setProperty("adapterName", adapterName);
		return (ISCSEventPollerInfo) invokeCommand(bean);
	}

	@Override
	public ISCSFileCacheInfo getFileCacheInfoCommand(String adapterName) throws CommandException {
		// The command name keeps the Command suffix that the method name carries.
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getFileCacheInfoCommand");
		bean.setProperty("adapterName", adapterName);
		return (ISCSFileCacheInfo) invokeCommand(bean);
	}

	@Override
	public String getFileCacheLocation(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getFileCacheLocation");
		bean.setProperty("adapterName", adapterName);
		// The result is cast to String, so a non-String result fails here with ClassCastException.
		return (String)invokeCommand(bean);
	}

	@Override
	public Collection getFileCachePolicies(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getFileCachePolicies");
		bean.setProperty("adapterName", adapterName);
		return (Collection) invokeCommand(bean);
	}

	@Override
	public Collection getFileCachePolicies(String adapterName, boolean filterDefault) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getFileCachePolicies");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("filterDefault", new Boolean(filterDefault));
		return (Collection) invokeCommand(bean);
	}

	@Override
	public ISCSFileCachePolicy getFileCachePolicy(String adapterName, String service) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getFileCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("service", service);
		return (ISCSFileCachePolicy) invokeCommand(bean);
	}

	@Override
	public Integer getFileCacheSize(String adapterName) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.getFileCacheSize");
		bean.setProperty("adapterName", adapterName);
		// The result is cast to Integer, so a null result is returned as null and is not unboxed
		// to zero.
		return (Integer) invokeCommand(bean);
	}

	/**
	 * Takes the same ISCSServiceCachePolicy type that getServiceCachePolicy and
	 * getDefaultServiceCachePolicy return, so a policy can be read, changed and sent back.
	 */
	@Override
	public void updateCommandCachePolicy(String adapterName, ISCSServiceCachePolicy cachePolicy) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.updateCommandCachePolicy");
		bean.setProperty("adapterName", adapterName);
		// The policy object itself is stored as the property value.
		bean.setProperty("cachePolicy", cachePolicy);
		invokeCommand(bean);
	}

	@Override
	public void updateCommandCachePolicy(String adapterName, ISCSServiceCachePolicy cachePolicy, boolean persistConfig) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.updateCommandCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("cachePolicy", cachePolicy);
		bean.setProperty("persistConfig", new Boolean(persistConfig));
		invokeCommand(bean);
	}

	@Override
	public void updateEventPoller(String adapterName, ISCSEventPollerInfo eventPoller) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.updateEventPoller");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("eventPoller", eventPoller);
		invokeCommand(bean);
	}

	/**
	 * Unlike the other persisting overloads in this class, this one stores its flag under the key
	 * persist, not persistConfig.
	 */
	@Override
	public void updateEventPoller(String adapterName, ISCSEventPollerInfo eventPoller, boolean persist) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.updateEventPoller");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("eventPoller", eventPoller);
		// The key is persist, not persistConfig, and the command is found by this exact string.
		bean.setProperty("persist", new Boolean(persist));
		invokeCommand(bean);
	}

	@Override
	public void updateFileCachePolicy(String adapterName, ISCSFileCachePolicy cachePolicy) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.updateFileCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("cachePolicy", cachePolicy);
		invokeCommand(bean);
	}

	/**
	 * Mirrors updateCommandCachePolicy but sends file-cache policies to the updateFileCachePolicy
	 * command.
	 */
	@Override
	public void updateFileCachePolicy(String adapterName, ISCSFileCachePolicy cachePolicy, boolean persistConfig) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.administrative.scs.cache.updateFileCachePolicy");
		bean.setProperty("adapterName", adapterName);
		bean.setProperty("cachePolicy", cachePolicy);
		// Boxes the flag the same way as the other persisting overloads.
		bean.setProperty("persistConfig", new Boolean(persistConfig));
		invokeCommand(bean);
	}

}

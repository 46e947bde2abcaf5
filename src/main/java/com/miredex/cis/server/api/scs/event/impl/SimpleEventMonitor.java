/*
 * Subscribes to the base application event interface, which is resolved by name on the first
 * getEventTypes call and cached in a static field, and writes each delivered event to the log at
 * warn level.
 */
package com.miredex.cis.server.api.scs.event.impl;

import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.command.event.ICommandEventListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Simple listener which logs every command application event
 * it receives.</p>
 *
 */
public class SimpleEventMonitor implements ICommandEventListener
{
	private Log m_log = LogFactory.getLog(this.getClass());

	/**
	 * Null until the first getEventTypes call fills it.
	 */
	static Class applicationEventClass;
	
	public Class[] getEventTypes()
	{
		return new Class[]{(applicationEventClass == null ? applicationEventClass = loadClass("com.miredex.cis.client.command.event.ICommandApplicationEvent") : applicationEventClass)};
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.event.ICommandEventListener#onEvent(com.miredex.cis.client.command.event.ICommandApplicationEvent)
	 */
	public void onEvent(ICommandApplicationEvent event)
	{		
		m_log.warn("Received event: "+event);
	}
	
	static Class loadClass (String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error so that callers such as getEventTypes need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

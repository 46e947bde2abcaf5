package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriverFactory;
import com.miredex.cis.support.pool.IResourceSpec;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Factory which determines which connection driver to associate with 
 * the resource spec that is supplied.  We use the concept of resource
 * spec's so that we can further support the ideas such as secure connections
 * (SSL).
 * 
 */
public class ConnectionDriverFactory 
				implements IConnectionDriverFactory, ApplicationContextAware {

	/**
	 * Reference to the application context
	 */
	protected ApplicationContext m_applicationContext = null;
	/**
	 * Instance variable to represent the spring bean name for
	 * the SSL connection.
	 */
	protected String m_sslConnectionDriver = null;
	
	/**
	 * Instance variable to represent the spring bean name for
	 * the standard connection.
	 */
	protected String m_standardConnectionDriver = null;

	/**
	 * Instance variable to represent the spring bean name for
	 * the web connection.
	 */
	protected String m_webConnectionDriver = null;

	/**
	 * Retrieve the name of the SSL connection driver name in
	 * the application context.
	 */
	public String getSslConnectionDriver() { return m_sslConnectionDriver; }
	/**
	 * Setter for sslConnectionDriver property.
	 * 
	 * @see #getSslConnectionDriver() #getConnectionDriver.
	 * @param sslConnectionDriver new value for sslConnectionDriver property.
	 */
	public void setSslConnectionDriver(String sslConnectionDriver) { m_sslConnectionDriver = sslConnectionDriver; }

	/**
	 * Retrieve the name of the standard connection driver name in
	 * the application context.
	 */
	public String getStandardConnectionDriver() { return m_standardConnectionDriver; }
	/**
	 * Setter for standardConnectionDriver property.
	 * 
	 * @see #getStandardConnectionDriver() #getStandardConnectionDriver.
	 * @param standardConnectionDriver new value for standardConnectionDriver property.
	 */
	public void setStandardConnectionDriver(String standardConnectionDriver) { m_standardConnectionDriver = standardConnectionDriver; }
	
	/**
	 * Retrieve the name of the web based connection driver name in
	 * the application context.
	 */
	public String getWebConnectionDriver() { return m_webConnectionDriver; }
	/**
	 * Setter for webConnectionDriver property.
	 * 
	 * @see #getWebConnectionDriver() #getWebConnectionDriver.
	 * @param webConnectionDriver new value for webConnectionDriver property.
	 */
	public void setWebConnectionDriver(String webConnectionDriver) { m_webConnectionDriver = webConnectionDriver; }
	
	
	/**
	 * Save away a reference to the application context to be used in the 
	 * method <code>{@link #getConnectionDriver(IResourceSpec)}</code>.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Spring calls this for ApplicationContextAware beans. It must run before
		// getConnectionDriver, which uses the context without a check.
		m_applicationContext = applicationContext;
	}

	/**
	 * Retrieve a connection driver that is appropriate for the supplied resource spec.  
	 * 
	 * @param resourceSpec The resource spec that represents which type of connection driver to retrieve
	 * @return The connection driver specific to the resource spec
	 */
	public IConnectionDriver getConnectionDriver(IResourceSpec resourceSpec) {
		IConnectionDriver connectionDriver = null;

		// Type 1 selects the SSL bean, 2 the web bean, and any other value the standard bean. Each
		// lookup is by configured bean name, so the name for every type in use must be set.
		switch(resourceSpec.getConnectionType()) {
		case 1:
			// SSL connection
			connectionDriver = (IConnectionDriver)m_applicationContext.getBean(getSslConnectionDriver());
			break;
		case 2:
			// web connection
		  	connectionDriver = (IConnectionDriver)m_applicationContext.getBean(getWebConnectionDriver());
			break;
		default:
			// default to the standard connection
		  	connectionDriver = (IConnectionDriver)m_applicationContext.getBean(getStandardConnectionDriver());
			break;
		}
		
		// The spec is attached to the chosen driver, whose reset, close and keep-alive checks all
		// read it. With singleton-scoped beans, every call returns the same driver and the last
		// spec set wins.
		if(connectionDriver != null) {
			connectionDriver.setResourceSpec(resourceSpec);
		}
		return connectionDriver;
	}
		
}

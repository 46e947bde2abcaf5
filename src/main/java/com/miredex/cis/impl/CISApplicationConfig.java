package com.miredex.cis.impl;

import com.miredex.cis.ICISApplicationConfig;
import com.miredex.cis.client.command.ICommandApplicationConfig;

/**
 * Configuration for the command application, encapsulating
 * the command application config and providing access
 * to the basic configuration information but making it
 * cleaner to leverage the CISApplication such as:<br/>
 * <br/><code>
 * ICISApplicationConfig cisConfig ....<br/>
 * ....<br/>
 * return cisConfig.isSCSJcaEnabled();
 * </code><br/>
 *
 * @see ICISApplication#getApplicationConfig()
 * @see ICISApplicationConfig
 */
public class CISApplicationConfig implements ICISApplicationConfig
{

	/**
	 * Store the command application config
	 */
	protected ICommandApplicationConfig m_commandApplicationConfig = null;
	
	/**
	 * Default constructor
	 * @param commandApplicationConfig store the command application config
	 */
	public CISApplicationConfig( ICommandApplicationConfig commandApplicationConfig )
	{
		// The wrapped config is stored as given and not checked for null. Later calls would throw
		// NullPointerException if it were null.
		m_commandApplicationConfig = commandApplicationConfig;
	}
	
	/**
	 * Provides the command application config used to create this config wrapper
	 * @see com.miredex.cis.ICISApplicationConfig#getCommandApplicationConfig()
	 */
	public ICommandApplicationConfig getCommandApplicationConfig()
	{
		return m_commandApplicationConfig;
	}
	
	/**
	 * String representation of the command application configuration
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Delegates completely to the wrapped config's text. Throws NullPointerException if no
		// config was given.
		sb.append( this.getCommandApplicationConfig().toString() );
		return sb.toString();
	}

	/**
	 * Returns true if and only if Content Server JCA is enabled
	 * @see com.miredex.cis.ICISApplicationConfig#isSCSJcaEnabled()
	 * @return true if and only if Content Server JCA is enabled
	 */
	public boolean isSCSJcaEnabled()
	{
		// Only an exact "true" enables JCA. A missing key or any other value, such as "TRUE",
		// returns false.
		return "true".equals( this.getCommandApplicationConfig().getConfigProperties().getProperty( "cis.config.server.type.options.jca" ) );
	}

}

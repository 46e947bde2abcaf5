package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.adapter.IAdapterConfig;

import javax.resource.cci.ConnectionSpec;

/**
 * The <code>com.miredex.cis.server.api.scs.jca.cci.SCSConnectionSpec</code> hold the specific
 * connection information that is required by the Content Server adapter.  
 */
public class SCSConnectionSpec implements ConnectionSpec
{
	/**
	 * The adapter config is the only data getConnection reads from the spec, and it may be null if
	 * the caller passes null.
	 */
	protected IAdapterConfig m_adapterConfig = null;
	
	/**
	 * Creates an instance of <code>com.miredex.cis.server.api.scs.jca.cci.SCSConnectionSpec</code>.
	 */
	public SCSConnectionSpec(IAdapterConfig adapterConfig)
	{
		m_adapterConfig = adapterConfig;
	}

	public IAdapterConfig getAdapterConfig()
	{
		return m_adapterConfig;
	}

	public void setAdapterConfig(IAdapterConfig adapterConfig)
	{
		m_adapterConfig = adapterConfig;
	}
}	// End SCSConnectionSpec

package com.miredex.cis.server.api.scs.jca.spi;

import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.impl.AdapterResourceSpec;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * This class is an implementation of the <code>ConnectionRequestInfo</code>
 * interface. It contains request specific information like the user name,
 * which is used when requesting a connection.
 * 
 * @see ConnectionRequestInfo
 * 
 */
public class SCSConnectionRequestInfo extends AdapterResourceSpec implements
		ConnectionRequestInfo
{
    private String m_user;
    
    
    public SCSConnectionRequestInfo(IAdapterConfig adapterConfig)
    {
        super(adapterConfig);
        
    }
    
    
    	
	/**
	 * @return Returns the user.
	 */
	public String getUser()
	{
		return m_user;
	}
	/**
	 * @param user The user to set.
	 */
	public void setUser(String user)
	{
		m_user = user;
	}
}

package com.miredex.cis.client.api.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * Base Command API class that provides specific CIS capabilities
 */
public class BaseCISCommandAPI extends BaseCommandAPI
{
    /**
     * @return the object factory bean of the command application
     */
	public ICISAPIObjectFactory getObjectFactory()
	{
		// The bean is looked up on every call and is not cached here, unlike the lazily cached
		// factory in the administrative API.
		return (ICISAPIObjectFactory) getCommandApplication().getBean( "SCSAPIObjectFactory" );
	}
}

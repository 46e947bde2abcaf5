package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;

import cyvanor.data.LWDataBinder;

/**
 * Lets the object factory wrap a raw LWDataBinder as an CyvaNorDataBinder.
 */
public class CyvaNorFactoryWrapper implements ICISAPIObjectFactory.FactoryWrapper 
{	
	public boolean supportsObject(Object object)
	{
		return (object instanceof LWDataBinder);
	}
	
	/**
	 * Callers are expected to check supportsObject first; any other type causes a
	 * ClassCastException.
	 */
	public Object wrapObject(Object object)
	{
		return new CyvaNorDataBinder((LWDataBinder)object);
	}
}

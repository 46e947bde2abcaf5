package com.miredex.cis.server.api.scs.protocol;

import com.miredex.cis.support.pool.IResourceSpec;

/**
 * Interface used to retrieve the concrete IConnectionDriver implementation.  
 * The abstraction will allow various implementations to be invoked (i.e. SSL, Standard Connection, etc.)
 * and will be used to populate objects that will be used with connection pools.
 */
public interface IConnectionDriverFactory {

	/**
	 * Retrieve a connection driver that is appropriate for the supplied resource spec.  
	 * 
	 * @param resourceSpec The resource specification for the connection driver
	 * @return an appropriate connection driver for the supplied resource spec
	 */
	public IConnectionDriver getConnectionDriver(IResourceSpec resourceSpec);
	
}

/*
 * Looks up resource pools by name, registers a pool, and lists all pools.
 */
package com.miredex.cis.support.pool;

import java.util.Collection;

public interface IResourcePoolFactory {
	public IResourcePool getPool(String poolName);
	public void setResourcePool(IResourcePool iPool);
	public Collection getPools();
}

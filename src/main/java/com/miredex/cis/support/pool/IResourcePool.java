package com.miredex.cis.support.pool;

public interface IResourcePool {
	public String getName();
	/**
	 * Throws when no resource can be supplied; the resource must later be returned through
	 * checkin.
	 */
	public Object checkout() throws ResourceUnavailableException ;
	public Object checkout(IResourceSpec requestParams) throws ResourceUnavailableException;
	public void checkin(Object o);
	/**
	 * The throwable reports an error seen while using the resource, so the pool can judge whether
	 * to keep it.
	 */
	public void checkin(Object o, Throwable exp);
	
	/**
	 * How many connections are currently in the pool
	 */
	public int getPoolSize();
	
	/**
	 * Number of resources handed out and not yet returned.
	 */
	public int getCheckedOutCount();
	
	
	public IResourcePoolManager getManager();
	
	/**
	 * Cleans the pool up and everything its holding on to. Like a destructor.
	 *
	 */
	public void cleanup();
}

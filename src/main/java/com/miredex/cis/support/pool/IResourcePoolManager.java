package com.miredex.cis.support.pool;

public interface IResourcePoolManager {
	/**
	 * Tells the pool whether an object is too old to hand out again.
	 */
	public boolean isExpired(Object managedObject);
	/**
	 * Determines whether the error should cause the
	 * resource to be ejected from the pool.
	 */
	public void isErrorFatal(Throwable exp, Object managedObject);
	/**
	 * Creation takes the spec given to checkout; initialize and uninitialize bracket each checkout
	 * and may also fail with ResourceUnavailableException.
	 */
	public Object createObject(IResourceSpec iSpec) throws ResourceUnavailableException;
	public void initializeObject(Object obj) throws ResourceUnavailableException;
	public void uninitializeObject(Object obj) throws ResourceUnavailableException;
	public void destroyObject(Object obj);
}

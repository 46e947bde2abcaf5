package com.miredex.cis.support.pool;

/**
 * Base exception for failures of a resource pool.
 */
public class ResourcePoolException extends Exception {

	/**
	 * Checked exception: callers of pool operations have to catch or declare it.
	 */
	public ResourcePoolException() {
		super();
	}

	public ResourcePoolException(String message) {
		super(message);
	}

	public ResourcePoolException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResourcePoolException(Throwable cause) {
		super(cause);
	}

}

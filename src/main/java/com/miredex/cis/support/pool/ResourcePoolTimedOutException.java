/*
 * Signals a resource-pool timeout; each of the four constructors passes its message, its cause, or
 * both straight to ResourcePoolException.
 */
package com.miredex.cis.support.pool;

public class ResourcePoolTimedOutException extends ResourcePoolException {

	public ResourcePoolTimedOutException() {
		super();

	}

	public ResourcePoolTimedOutException(String message) {
		super(message);

	}

	public ResourcePoolTimedOutException(String message, Throwable cause) {
		super(message, cause);

	}

	public ResourcePoolTimedOutException(Throwable cause) {
		super(cause);

	}

}

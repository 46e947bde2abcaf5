package com.miredex.cis.support.pool;

/**
 * Thrown when a pool has no resource to hand out and cannot create one.
 */
public class ResourceUnavailableException extends ResourcePoolException {

	/**
	 * Carries no message or cause; the type alone signals that no resource could be handed out.
	 */
	public ResourceUnavailableException() {
		super();
	}

}

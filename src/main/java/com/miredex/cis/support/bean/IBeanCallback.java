package com.miredex.cis.support.bean;

/**
 * Objects implementing this are called back around property injection, with the factory that is
 * doing the injecting passed in.
 */
public interface IBeanCallback {

	/**
	 * Called after the properties have been injected into this object.
	 */
	public void afterPropertiesSet(IBeanFactory beanFactory) throws BeansException;

	/**
	 * Called before any of the properties are injected into this object.
	 */
	public void beforePropertiesSet(IBeanFactory beanFactory)  throws BeansException ; 
}

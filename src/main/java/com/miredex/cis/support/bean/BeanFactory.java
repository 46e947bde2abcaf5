package com.miredex.cis.support.bean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the system-wide bean factory. There is only one current factory at a time.
 */
public class BeanFactory {
	protected Log m_log                          		= LogFactory.getLog(getClass());
	/**
	 * One static slot is shared by every caller, and setting a new factory replaces the old one.
	 * It stays null until setSystemFactory is first called.
	 */
	protected static IBeanFactory s_currentFactory  	= null;


	public BeanFactory() {
	}


	public static IBeanFactory getSystemFactory() {
		return s_currentFactory;
	}


	public static void setSystemFactory(IBeanFactory beanFactory) {
		s_currentFactory = beanFactory;
	}


}

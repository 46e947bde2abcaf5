package com.miredex.cis.support.bean;

import com.miredex.cis.common.bean.BeanUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.config.ConstructorArgumentValues;

/**
 * Describes a bean by class name, singleton flag, parameters and config. Also usable as a Spring bean definition.
 */
public class BeanDefinition implements Serializable, org.springframework.beans.factory.config.BeanDefinition {
	protected String m_className          = null;
	protected boolean isSingleton         = true;
	protected List m_params               = null;
	protected String m_config             = null;
	protected boolean m_initBean          = false;
	protected Log m_log                   = LogFactory.getLog(getClass());

	/**
	 * The params list is stored as given, not copied, so later changes the caller makes to it show
	 * up in this definition.
	 */
	public BeanDefinition(String className, boolean singleton, List params, String config, boolean initBean) {
		m_className     = className;
		isSingleton     = singleton;
		m_params        = params;
		m_config        = config;
		m_initBean      = initBean;
	}
	
	/** 
	 * Loads the class named by this definition; returns null if it cannot be loaded.
	 * @see org.springframework.beans.factory.config.BeanDefinition#getBeanClass()
	 */
	public Class getBeanClass() {
		// Any failure while loading is logged and turned into a null return, so callers must check
		// for null instead of catching an exception.
		try {
			return BeanUtil.loadClass(getClassName());
		} catch (Exception exp) {
			m_log.error("Error loading bean class", exp);
			return null;
		}
	}
	/** 
	 * @see org.springframework.beans.factory.config.BeanDefinition#isAbstract()
	 */
	public boolean isAbstract() {
		// This definition is always concrete and eagerly initialised, so Spring will never skip it
		// as abstract or defer it as lazy.
		return false;
	}
	/** 
	 * @see org.springframework.beans.factory.config.BeanDefinition#isLazyInit()
	 */
	public boolean isLazyInit() {
		return false;
	}
	/** 
	 * @see org.springframework.beans.factory.config.BeanDefinition#getPropertyValues()
	 */
	public MutablePropertyValues getPropertyValues() {
		MutablePropertyValues values = new MutablePropertyValues();
		// Spring callers get null here, not an empty property set, so they must allow for null
		// before reading property values.
		return null;
	}
	/** 
	 * @see org.springframework.beans.factory.config.BeanDefinition#getConstructorArgumentValues()
	 */
	public ConstructorArgumentValues getConstructorArgumentValues() {
		// Constructor arguments are held in the params list, not in a Spring argument holder, so
		// this always returns null.
		return null;
	}
	/** 
	 * @see org.springframework.beans.factory.config.BeanDefinition#getResourceDescription()
	 */
	public String getResourceDescription() {
		return null;
	}
	

	/**
	 * @return Returns the initBean.
	 */
	public boolean isInitBean() {
		return m_initBean;
	}
	/**
	 * @param initBean The initBean to set.
	 */
	public void setInitBean(boolean initBean) {
		m_initBean = initBean;
	}
	/**
	 * @return Returns the config.
	 */
	public String getConfig() {
		return m_config;
	}
	/**
	 * @param config The config to set.
	 */
	public void setConfig(String config) {
		m_config = config;
	}
	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return m_className;
	}
	/**
	 * @param className The className to set.
	 */
	public void setClassName(String className) {
		m_className = className;
	}
	/**
	 * @return Returns the isSingleton.
	 */
	public boolean isSingleton() {
		return isSingleton;
	}
	/**
	 * @param isSingleton The isSingleton to set.
	 */
	public void setSingleton(boolean isSingleton) {
		this.isSingleton = isSingleton;
	}
	/**
	 * @return Returns the params.
	 */
	public List getParams() {
		return m_params;
	}
	/**
	 * @param params The params to set.
	 */
	public void setParams(List params) {
		m_params = params;
	}

}

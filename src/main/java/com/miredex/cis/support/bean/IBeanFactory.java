package com.miredex.cis.support.bean;

import com.miredex.cis.support.io.URLResolverFactory;

import java.util.Collection;

/**
 * A registry of bean definitions that can also create beans. A factory may have a parent factory,
 * and merge with another factory, where overWriteExisting decides whether entries already present
 * are replaced.
 */
public interface IBeanFactory {

	/**
	 * Sets the parent factory of this bean factory.
	 * @param parentFactory
	 */
	public void setParentFactory(IBeanFactory parentFactory);

	/**
	 * Returns the bean registered under the given name.
	 * @param name
	 * @throws BeansException
	 */
	public Object getBean(String name) throws BeansException ;

	/**
	 * Adds a bean definition under the given id.
	 * 
	 * @param beanID
	 * @param beanDefinition
	 */
	public String addBeanDefinition(String beanID, BeanDefinition beanDefinition) throws BeansException;


	/**
	 * Registers a definition built from the class alone. The returned string is the id under which
	 * it was stored.
	 */
	public String addBeanDefinition(Class beanClass, boolean isSingleton)
			throws BeansException;


	/**
	 * Returns the bean definition registered under the given name.
	 * @param beanName
	 */
	public BeanDefinition getBeanDefinition(String beanName);

	/**
	 * Returns the names of all beans registered in this factory.
	 */
	public Collection getBeanNames();
	/**
	 * Returns all bean definitions registered in this factory.
	 */
	public Collection getBeanDefintions();


	/**
	 * Merge this bean factory object with the passed in bean factory object.
	 * @param bf
	 * @param overWriteExisting
	 */
	void merge(IBeanFactory bf, boolean overWriteExisting);

	/**
	 * @return Returns the URL resolver factory.
	 */
	public URLResolverFactory getURLResolverFactory();
	/**
	 * @param rfactory The URL resolver factory to set.
	 */
	public void setURLResolverFactory(URLResolverFactory rfactory);

}

/*
 * Holds bean definitions in a hash map keyed by bean name, so the count, name and lookup methods
 * all read the same map that registration writes to. Aliases are not recorded: registering one has
 * no effect, and asking for them always yields none.
 */
package com.miredex.cis.support.spring.bean;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;

/**
 *	A simple BeanDefinitionRegistry that can house BeanDefiniton objects.
 */
public class SimpleBeanDefinitionRegistry implements BeanDefinitionRegistry
{
    /** The registered bean definitions, keyed by bean name. */
    protected Map m_beanDefintions = new HashMap();

    /**
     * {@inheritDoc}.
     */
    public int getBeanDefinitionCount()
    {
        return m_beanDefintions.size();
    }

    /**
     * {@inheritDoc}.
     */
    public String[] getBeanDefinitionNames()
    {
        // The zero-length array only fixes the element type; iteration order follows the hash map,
        // not registration order.
        return (String[])m_beanDefintions.keySet().toArray(new String[0]);
    }

    /**
     * {@inheritDoc}.
     */
    public boolean containsBeanDefinition(String beanName)
    {
        return m_beanDefintions.containsKey(beanName);
    }

    /**
     * {@inheritDoc}.
     */
    public BeanDefinition getBeanDefinition(String beanName)
        throws BeansException
    {
        // An unknown name returns null here instead of raising an exception.
        return (BeanDefinition)m_beanDefintions.get(beanName);
    }

    /**
     * {@inheritDoc}.
     */
    public void registerBeanDefinition(String beanName, BeanDefinition beanDefinition)
        throws BeansException
    {
        // Registering an existing name silently replaces the earlier definition, so the count does
        // not grow.
        m_beanDefintions.put(beanName, beanDefinition);
    }

    /**
     * {@inheritDoc}.
     */
    public String[] getAliases(String beanName)
        throws NoSuchBeanDefinitionException
    {
        // Always empty, because registerAlias stores nothing.
        return new String[0];
    }

    /**
     * {@inheritDoc}.
     */
    public void registerAlias(String beanName, String alias)
        throws BeansException
    {
    }
}

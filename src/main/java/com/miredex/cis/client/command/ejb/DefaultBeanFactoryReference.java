package com.miredex.cis.client.command.ejb;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.access.BeanFactoryReference;

/**
 * Reference to the shared command server bean factory, in place of Spring 1.1's class of this
 * name, which Spring 1.2 dropped. Releasing it leaves the factory open: the command server
 * outlives every bean that uses it (Spring 1.2's ContextBeanFactoryReference would close it).
 */
public class DefaultBeanFactoryReference implements BeanFactoryReference
{
    /** The referenced bean factory. */
    private BeanFactory m_factory = null;

    /**
     * Creates a reference to a bean factory.
     *
     * @param factory the bean factory
     */
    public DefaultBeanFactoryReference(BeanFactory factory)
    {
        // Stored as given, with no null check; getFactory hands back whatever was passed.
        m_factory = factory;
    }

    /**
     * Gets the referenced bean factory.
     *
     * @return the bean factory
     */
    public BeanFactory getFactory()
    {
        // Returns the same instance every call, also after release, which does not clear it.
        return m_factory;
    }

    /**
     * Releases the reference; the shared factory stays open.
     */
    public void release()
    {
    }
}

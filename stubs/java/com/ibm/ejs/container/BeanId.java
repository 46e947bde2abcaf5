/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

/**
 * Identity of a bean: its home and its primary key (null for a stateless session bean).
 */
public class BeanId
{
    /** The home of the bean. */
    private EJSHome m_home = null;

    /** The primary key, or null. */
    private Object m_primaryKey = null;

    /**
     * Creates a bean id.
     *
     * @param home the home of the bean
     * @param primaryKey the primary key, or null
     */
    public BeanId(EJSHome home, Object primaryKey)
    {
        m_home = home;
        m_primaryKey = primaryKey;
    }
}

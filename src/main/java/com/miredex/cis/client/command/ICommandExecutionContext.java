package com.miredex.cis.client.command;

/**
 * The bean context a command executes in; it resolves beans through the command application.
 */
public interface ICommandExecutionContext extends ICommandBeanContext
{
    /**
     * Returns a bean and caches it by name for the following calls.
     *
     * @param beanName name of the bean
     * @param useParent true to look the bean up in the parent (application) context
     * @return the bean
     */
    public Object getCachedService(String beanName, boolean useParent);

    /**
     * Returns the command application this context belongs to.
     *
     * @return command application
     */
    public ICommandApplication getCommandApplication();

    /**
     * Returns the adapter configuration factory of the application.
     *
     * @return the adapter config factory (an IAdapterConfigFactory)
     */
    public Object getAdapterConfig();
}

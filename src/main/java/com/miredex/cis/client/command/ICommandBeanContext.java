package com.miredex.cis.client.command;

import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.io.ICISTransferStream;

import java.util.Locale;
import java.util.Map;

/**
 * A (Spring backed) context that holds the beans, messages and resources of a command
 * application, and routes command events.
 */
public interface ICommandBeanContext
{
    /**
     * Returns the bean registered under a name.
     *
     * @param name name of the bean
     * @return the bean
     */
    public Object getBean(String name);

    /**
     * Returns the bean registered under a name, which must be of the required type.
     *
     * @param name name of the bean
     * @param requiredType type the bean must match
     * @return the bean
     */
    public Object getBean(String name, Class requiredType);

    /**
     * Tells whether a bean is registered under a name.
     *
     * @param name name of the bean
     * @return true if the bean exists
     */
    public boolean containsBean(String name);

    /**
     * Resolves a message of the context's message source.
     *
     * @param code message key
     * @param args message arguments, or null
     * @param locale locale, or null for the default one
     * @return the message
     */
    public String getMessage(String code, Object[] args, Locale locale);

    /**
     * Returns all beans of a type, including those of the parent contexts.
     *
     * @param type type of the beans
     * @return map of bean name to bean
     */
    public Map getAllBeansOfType(Class type);

    /**
     * Returns a resource of the application as a transfer stream.
     *
     * @param resourceName location of the resource
     * @return the resource stream, or null when no resource is found
     */
    public ICISTransferStream getApplicationResource(String resourceName);

    /**
     * Forwards the event to the listeners registered with this context and its parents.
     *
     * @param applicationEvent the event to publish
     */
    public void publishEvent(ICommandApplicationEvent applicationEvent);
}

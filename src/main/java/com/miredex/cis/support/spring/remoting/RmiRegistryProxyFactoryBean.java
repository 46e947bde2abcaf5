package com.miredex.cis.support.spring.remoting;

import com.miredex.cis.support.spring.ResourceHelper;

import java.rmi.Remote;
import java.rmi.registry.Registry;

import org.springframework.remoting.rmi.RmiProxyFactoryBean;

/**
 * A customized RmiProxyFactoryBean which will lookup the remote stub with a given RMI registry.
 * <p/>
 * The service URL is used as the name to look up in the registry.
 */
public class RmiRegistryProxyFactoryBean extends RmiProxyFactoryBean
{
    /** The RMI registry. */
    protected Registry m_registry;

    {
        m_registry = null;
    }

    /**
     * Return the Registry.
     *
     * @return  Registry
     */
    public Registry getRegistry()
    {
        return m_registry;
    }

    /**
     * Set the RMI registry for this RMI proxy.
     *
     * @param  registry  RMI registry
     */
    public void setRegistry(Registry registry)
    {
        m_registry = registry;
    }

    /**
     * Prepares the proxy; a registry is required.
     *
     * @throws  Exception  if preparation fails or no registry is set
     */
    public void prepare()
        throws Exception
    {
        // The registry check runs after the parent prepare, so parent validation errors are
        // reported first.
        super.prepare();
        if (getRegistry() == null)
        {
            throw new IllegalArgumentException(
                ResourceHelper.getMessageSource().getMessage(
                    "error.support.rmi.registry-property-required",
                    null,
                    null));
        }
    }

    /**
     * Lookup the remote Stub from the RMI registry.
     *
     * @return  Remote referenced stub
     *
     * @throws  Exception  if the lookup fails
     */
    protected Remote lookupStub()
        throws Exception
    {
        // The service URL is used as a plain registry name, not parsed as an rmi: URL.
        return getRegistry().lookup(getServiceUrl());
    }
}

/*
 * Wraps a registered command proxy so that its class name reports RemoteCommand. The constructor
 * builds an anonymous CommandProxy, copies the source proxy's bean properties onto it with
 * PropertyUtils, and builds a RemoteCommandDescriptor from the source's descriptor. Later calls
 * serve only these copies.
 */
package com.miredex.cis.client.command.impl.remote;

import com.miredex.cis.client.command.CommandCreateException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandDescriptor;
import com.miredex.cis.client.command.ICommandProxy;
import com.miredex.cis.server.command.impl.CommandProxy;

import org.apache.commons.beanutils.PropertyUtils;

public class RemoteCommandProxy implements ICommandProxy
{

    protected ICommandProxy m_commandProxy = null;
    protected RemoteCommandDescriptor m_commandDescriptor = null;

    public RemoteCommandProxy(ICommandProxy commandProxy) throws Exception
    {
        super();        
        // getClassName is overridden, so whatever class name copyProperties writes below, this
        // proxy still reports RemoteCommand.
        m_commandProxy = new CommandProxy()
        {
            public String getClassName()
            {
                // Resolves RemoteCommand on the first call and caches it in the static field
                // remoteCommandClass.
                return (remoteCommandClass == null ? (remoteCommandClass = loadClass("com.miredex.cis.client.command.impl.remote.RemoteCommand")) : remoteCommandClass).getName();
            }
            
        };
        
        PropertyUtils.copyProperties(m_commandProxy, commandProxy);
        m_commandDescriptor = new RemoteCommandDescriptor();
        // The descriptor is built once here, so createCommandDescriptor returns this same instance
        // on every call.
        PropertyUtils.copyProperties(m_commandDescriptor, commandProxy.createCommandDescriptor());
    }

    public ICommand createCommand() throws CommandCreateException
    {
        return m_commandProxy.createCommand();
    }

    public ICommandDescriptor createCommandDescriptor() throws CommandCreateException
    {                
        return m_commandDescriptor;
    }
    
    static Class remoteCommandClass;
    
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class surfaces as an Error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

}

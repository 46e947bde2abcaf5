/*
 * Collects named arguments on the calling side and, on execute, replays them onto a command looked
 * up by name through the execution context's command facade, then runs that command through the
 * same facade. Before the lookup, every context-aware argument receives the execution context. The
 * result comes back wrapped in a RemoteValueContainer, and a CommandException from the facade
 * leaves as RemoteCommandException. An execution context must be set before execute, because
 * execute dereferences it without a check.
 */
package com.miredex.cis.client.command.impl.remote;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.common.marshall.RemoteValueContainer;
import com.miredex.cis.server.command.ICommandBeanContextAware;
import com.miredex.cis.server.command.impl.Command;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteCommand extends Command 
{

    /**
     * Argument name to value; setting the same name twice keeps only the last value.
     */
    protected Map m_arguments = new HashMap();
        
    /**
     * Only records the argument; nothing reaches the target command until execute copies it over.
     */
    public void setProperty(String name, Object value) 
    {
       m_arguments.put(name, value);
    } 
    
    public Object execute() throws CommandException 
    {
        // Runs before the copy below, so context-aware arguments already hold the context when
        // they are handed to the target command.
        handlePropertiesBeforeExecution();
                                
        ICommand command = getExecutionContext().getCommandApplication().getCommandFacade().getCommand(getCommandName());
        // The keys are always Strings because setProperty accepts only String names, so the cast
        // below holds.
        Iterator it = m_arguments.entrySet().iterator();
        while (it.hasNext()) 
        {
            Map.Entry entry = (Map.Entry) it.next();
            command.setProperty((String)entry.getKey(), entry.getValue());
        }
        
        try
        {
            Object value = getExecutionContext().getCommandApplication().getCommandFacade().executeCommand(command);
            return new RemoteValueContainer(value);
        }
        catch (CommandException exp)
        {
            // The original exception is kept inside the RemoteCommandException.
            throw new RemoteCommandException(exp);
        }
    }
    
    /**
     * Hands the execution context to every argument that is context aware.
     * @throws CommandException
     */
    protected void handlePropertiesBeforeExecution() throws CommandException
    {
        // Does nothing when no context is set yet.
        if (m_arguments != null && getExecutionContext() != null)
        {
            Iterator it = m_arguments.values().iterator();
            while (it.hasNext()) 
            {
                Object value = it.next();
                if (value instanceof ICommandBeanContextAware)
                {
                    ((ICommandBeanContextAware)value).setCommandBeanContext(getExecutionContext());
                }
            }            
        }
    }
    
}

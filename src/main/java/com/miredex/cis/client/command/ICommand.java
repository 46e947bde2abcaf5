package com.miredex.cis.client.command;

/**
 * A command bean: it is created by name through the command facade, given its properties and
 * then executed in an execution context.
 */
public interface ICommand
{
    /**
     * Sets a bean property of the command.
     *
     * @param name property name
     * @param value property value
     */
    public void setProperty(String name, Object value);

    /**
     * Returns the name the command was created under.
     *
     * @return command name
     */
    public String getCommandName();

    /**
     * Sets the name the command was created under.
     *
     * @param commandName command name
     */
    public void setCommandName(String commandName);

    /**
     * Sets the command method to execute.
     *
     * @param method method name
     */
    public void setMethod(String method);

    /**
     * Sets the context the command executes in.
     *
     * @param executionContext execution context
     */
    public void setExecutionContext(ICommandExecutionContext executionContext);

    /**
     * Executes the command.
     *
     * @return the result of the command
     * @throws CommandException if the command fails
     */
    public Object execute() throws CommandException;
}

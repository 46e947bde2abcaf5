package com.miredex.cis.client.command;

import java.util.Collection;
import java.util.Map;

/**
 * Entry point for creating, describing and executing commands by name.
 */
public interface ICommandFacade
{
    /**
     * Gets a command by its URI.
     *
     * @param commandUri The URI String used to identify a command. (i.e
     *        "scs.ecm.getFileInfo")
     * @return a new command instance
     * @throws CommandNotFoundException if no such command exists
     * @throws CommandCreateException if the command cannot be created
     * @throws CommandException
     */
    public ICommand getCommand(String commandUri)
            throws CommandNotFoundException, CommandCreateException, CommandException;

    /**
     * Executes a command.
     *
     * @param command The command to execute.
     * @return The result of the method execution.
     * @throws CommandException
     */
    public Object executeCommand(ICommand command) throws CommandException;

    /**
     * Returns the command API bean of a category.
     *
     * @param category category of the API
     * @return the command API
     */
    public ICommandAPI getCommandAPI(String category);

    /**
     * Gets the command descriptor associated with a particular command name.
     *
     * @param commandUri The Uri representation of the command we want to get
     *        the command descriptor for.
     * @return The command descriptor of the command name.
     * @throws CommandNotFoundException if no such command exists.
     * @throws CommandException
     */
    public ICommandDescriptor getCommandDescriptor(String commandUri)
            throws CommandNotFoundException, CommandException;

    /**
     * Searches the command descriptors whose command parameters match the queries.
     *
     * @param category command name prefix, or null for all commands
     * @param queries map of attribute name to query expression
     * @param isAndQuery true to require all queries to match, false for any
     * @return map of command name to ICommandDescriptor, sorted by name
     * @throws CommandException
     */
    public Map searchCommandDescriptors(String category, Map queries, boolean isAndQuery)
            throws CommandException;

    /**
     * Fetches the names of the commands directly within the category.
     *
     * @param category The category, or null for the top-level commands.
     * @return A collection of command names.
     * @throws CommandException
     */
    public Collection getCommands(String category) throws CommandException;

    /**
     * Fetches the names of the sub-categories directly within the category.
     *
     * @param category The category, or null for the top-level categories.
     * @return A collection of category names.
     * @throws CommandException
     */
    public Collection getCategories(String category) throws CommandException;

    /**
     * Gets the fully qualified names of all commands of this facade.
     *
     * @return A list of fully qualified command names.
     * @throws CommandException
     */
    public Collection listCommands() throws CommandException;
}

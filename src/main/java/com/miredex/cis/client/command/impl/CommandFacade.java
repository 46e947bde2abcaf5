package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.CommandCreateException;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.CommandNotFoundException;
import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandAPI;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandDescriptor;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.command.ICommandExecutor;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.client.command.ICommandProxy;
import com.miredex.cis.client.command.impl.remote.RemoteCommandException;
import com.miredex.cis.common.classloader.ContextLoaderSwitcher;
import com.miredex.cis.common.marshall.RemoteValueContainer;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.command.ICommandBeanContextAware;
import com.miredex.cis.server.command.impl.Command;
import com.miredex.cis.support.profile.Profiler;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The CommandFacade class is a simple helper for executing the appropriate
 * command for invoking a remote operation.
 *
 *
 */
public class CommandFacade implements ICommandFacade,
        ICommandApplicationAware {

    protected Profiler m_profile = Profiler.getInstance();

    protected ICommandExecutor m_commandExecutor = null;

    protected Log m_log = LogFactory.getLog(getClass());

    /**
     * Keys are fully qualified command names such as "scs.ecm.getFileInfo", and values are
     * ICommandProxy. getItems and getCommandProxy lock on this map object, so replacing it also
     * changes the lock they use.
     */
    protected Map m_commandProxyMap = new HashMap();

    protected ICommandApplication m_commandApplication = null;

    protected ContextLoaderSwitcher m_contextLoaderSwitcher = null;

    /**
     * Gets the command proxy map.
     *
     * @return The command proxy map. Should contain ICommandProxy objects.
     */
    public Map getCommandProxyMap() {
        return m_commandProxyMap;
    }

    /**
     * Attaches the command proxy map.
     *
     * @param commandProxyMap The command proxy map.
     */
    public void setCommandProxyMap(Map commandProxyMap) {
        m_commandProxyMap = commandProxyMap;
    }

    /**
     * @see com.miredex.cis.client.command.ICommandApplicationAware#setCommandApplication(com.miredex.cis.client.command.ICommandApplication)
     */
    public void setCommandApplication(ICommandApplication application) {
        m_commandApplication = application;

        // deserializeRemoteObject depends on this switcher, so setCommandApplication must run
        // before any remote result or remote exception is decoded.
        m_contextLoaderSwitcher = new ContextLoaderSwitcher(getClass()
                .getClassLoader());

    }

    /**
     * Gets the command executor for this command facade.
     *
     * @return The command executor that this facade is currently using.
     */
    public ICommandExecutor getCommandExecutor(ICommand command)
            throws CommandException, RemoteException {
        // The command is not consulted here. Subclasses can override this to pick an executor per
        // command.
        return m_commandExecutor;
    }

    /**
     * Attaches the command executor to use for this command facade.
     *
     * @param commandExecutor The command executor to attach.
     * @see #getCommandExecutor(ICommand)
     */
    public void setCommandExecutor(ICommandExecutor commandExecutor) {
        m_commandExecutor = commandExecutor;
    }

    /**
     * Gets a command by its URI. This string can be any type of
     * string however its semantically specifying a unique command.
     *
     * @param commandUri The URI String used to identify a command. (i.e
     *        "scs.ecm.getFileInfo")
     */
    public ICommand getCommand(String commandUri)
            throws CommandNotFoundException, CommandCreateException,
            CommandException {

        ICommandProxy proxy = getCommandProxy(commandUri);
        // An unknown URI throws CommandNotFoundException from getCommandProxy. Each call asks the
        // proxy for a command.
        return proxy.createCommand();
    }

    public ICommandAPI getCommandAPI(String category) {
        // The bean id is "command.api." followed by the category.
        return (ICommandAPI) m_commandApplication
                .getBean("command.api." + category);
    }

    /**
     * Executes a command.
     *
     * @param command The command to execute.
     * @return The result of the method execution.
     */
    public Object executeCommand(ICommand command) throws CommandException {

        Object value = null;
        try {
            // The timer is closed in finally, so it ends on failure as well as success.
            m_profile.beginTimer("FacadeExecuteCommand", command
                    .getCommandName());
            value = getCommandExecutor(command).executeCommand(command);

            // Remote executors return the result as serialized bytes in a container. Decoding
            // happens here under this facade's class loader.
            if (value instanceof RemoteValueContainer) {
                value = deserializeRemoteObject((RemoteValueContainer) value);
            }

            // If the remote command returned a command as a return value
            // make sure to correctly set the bean context
            if (value instanceof ICommandBeanContextAware) {
                ((ICommandBeanContextAware) value)
                        .setCommandBeanContext(m_commandApplication);
            }

        } catch (Exception e) {

            Exception exp = e;

            // If we are working with a remote exception, we must
            // deserialize it to get at the real cause.
            if (exp instanceof RemoteCommandException) {

                // The remote cause arrives serialized and is decoded so that its original type can
                // be rethrown below. If decoding fails, the CommandRuntimeException from
                // deserializeRemoteObject propagates instead.
                RemoteValueContainer remoteObject = ((RemoteCommandException) exp)
                        .getRemoteCause();
                exp = (Exception) deserializeRemoteObject(remoteObject);
            }

            // CommandException and unchecked exceptions pass through unchanged. Any other checked
            // exception is wrapped, so callers only see CommandException.
            if (exp instanceof CommandException) {
                throw (CommandException) exp;
            } else if (exp instanceof RuntimeException) {
                throw (RuntimeException) exp;
            } else {
                throw new CommandException(exp);
            }

        } finally {
            m_profile.endTimer("FacadeExecuteCommand");
        }

        return value;
    }

    /**
     * Gets the command descriptor associated with a particular command name.
     *
     * @param commandUri The Uri representation of the command we want to get
     *        the command descriptor for.
     * @return The command descriptor of the command name.
     * @throws CommandNotFoundException if no such command exists.
     */
    public ICommandDescriptor getCommandDescriptor(String commandUri)
            throws CommandNotFoundException, CommandException {

        ICommandProxy proxy = getCommandProxy(commandUri);
        return proxy.createCommandDescriptor();
    }

    /**
     * Fetches a list of command names directly within the
     * specifed category. The returned command names represent executable
     * commands for this application.
     *
     * @param category The category to fetch the commands for. Can be null to
     *        fetch all top-level commands.
     * @return A collection of strings representing the executable command
     * @throws CommandException
     */
    public Collection getCommands(String category) throws CommandException {
        return getItems(category, true, false);
    }

    /**
     * Fetches a list of sub-category names directly within the
     * specifed category.
     *
     * @param category The category to fetch the sub-categories for. Can be
     *        null to fetch all top-level categories.
     * @return A collection of strings representing the categories
     * @throws CommandException
     */
    public Collection getCategories(String category) throws CommandException {
        return getItems(category, false, true);
    }

    /**
     * Gets a list of fully qualified commands for this facade.
     *
     * @return A list of fully qualified command names.
     * @throws CommandException
     */
    public Collection listCommands() throws CommandException {
        List list = new ArrayList();
        // A new list, so callers may change it without touching the proxy map. It follows the key
        // set's order and is not sorted.
        list.addAll(getCommandProxyMap().keySet());
        return list;
    }

    /**
     * A simple way to determine if we are using the local command executor
     *
     * @return true if the local command executor is used
     */
    public boolean isLocalInvocation() {
        return m_commandExecutor.isLocalInvocation();
    }

    /**
     *
     * @see com.miredex.cis.client.command.ICommandFacade#searchCommandDescriptors(java.lang.String,
     *      java.util.Map, boolean)
     */
    public Map searchCommandDescriptors(String category, Map queries,
            boolean isAndQuery) throws CommandException {

        // The linked map keeps matches in the sorted command-name order.
        Map matchedCommands = new LinkedHashMap();
        List commandNames = new ArrayList();
        commandNames.addAll(m_commandProxyMap.keySet());
        Collections.sort(commandNames);

        Iterator it = commandNames.iterator();

        while (it.hasNext()) {
            String commandName = (String) it.next();

            // category is a plain prefix here, with no dot appended as in getItems, so "scs.ec"
            // also matches "scs.ecm.getFileInfo".
            if (category == null
                    || (category != null && commandName.startsWith(category))) {

                ICommandDescriptor commandDescriptor = null;

                try {
                    // Only not-found descriptors are skipped. Any other CommandException aborts
                    // the whole search.
                    commandDescriptor = getCommandDescriptor(commandName);
                } catch (CommandNotFoundException exp) {
                    //The command descriptor does not exist for this command.
                    continue;
                }

                if (isCommandFound(queries, commandName, commandDescriptor,
                        isAndQuery)) {
                    matchedCommands.put(commandName, commandDescriptor);
                }

            }
        }

        return matchedCommands;

    }

    /**
     * Attempts to deserializes a remote object.
     *
     * @param remoteValueContainer The raw object to convert to a real object.
     * @return The deserialized object.
     * @throws CommandRuntimeException The exception that will be thrown if we
     *         fail to deserailize the object.
     */
    protected Object deserializeRemoteObject(
            RemoteValueContainer remoteValueContainer)
            throws CommandRuntimeException {

        Object value = null;

        try {

            m_profile.beginTimer("CommandFacade.deserializeRemoteObject");

            // The context loader is switched so readObject can resolve classes through this
            // facade's loader. It is restored in finally even when reading fails.
            m_contextLoaderSwitcher.setCustomLoader();

            byte[] objectData = remoteValueContainer.getObjectBytes();
            ObjectInputStream inputStream = new ObjectInputStream(
                    new ByteArrayInputStream(objectData));
            value = inputStream.readObject();
        } catch (Exception exp) {
            // Any failure, such as an unknown class or corrupt bytes, becomes an unchecked
            // CommandRuntimeException with the original as its cause.
            throw new CommandRuntimeException(ResourceHelper.getMessageSource()
                    .getMessage(
                            "error.command.client.error-deserializing-remote-call",
                            null, null), exp);
        } finally {
            m_contextLoaderSwitcher.restoreContextLoader();

            m_profile.endTimer("CommandFacade.deserializeRemoteObject");
        }

        return value;
    }

    /**
     * Tests the following command meets the criteria.
     *
     * @param queries The criteria to test the field against. map(<String,
     *        String>)
     * @param commandName The name of the command we are looking at.
     * @param command The command that is being test.
     * @param isAndQuery true to require all criteria to match, false for any.
     * @return true if the command meets the criteria or false if it does not.
     */
    protected boolean isCommandFound(Map queries, String commandName,
            ICommandDescriptor command, boolean isAndQuery) {

        // Empty queries are ignored, and with none left the command matches. The first counted
        // query sets the result; later ones combine with AND or OR.
        boolean isMatch = false;
        boolean hasQuery = false;
        boolean isFirst = true;

        Iterator it = queries.keySet().iterator();
        while (it.hasNext()) {

            String attribute = (String) it.next();
            String query = (String) queries.get(attribute);

            boolean matched = false;

            if (StringTools.isEmpty(query)) {
                continue;
            }

            hasQuery = true;

            query = createRegularExpression(query);

            String value = "";

            try {
                if (command.getCommandParameters() != null) {

                    // A non-String parameter throws ClassCastException, which skips this query
                    // below. If every non-empty query is skipped this way, hasQuery is still true
                    // and the command does not match.
                    value = (String) command.getCommandParameters().get(
                            attribute);
                    if (value == null) {
                        value = "";
                    }

                }
                // The "commandName" attribute always compares against the full command name,
                // overriding any parameter of that name.
                if ("commandName".equals(attribute)) {
                    value = commandName;
                }
            } catch (Exception exp) {
                continue;
            }

            // The query acts as a regular expression, and matching is case-sensitive. "File"
            // becomes ".*File.*" and matches "getFileInfo", while regex characters in the query
            // keep their meaning.
            matched = value.matches(query);

            if (isFirst) {
                isMatch = matched;
                isFirst = false;
                continue;
            }

            if (isAndQuery) {
                isMatch = isMatch && matched;
            } else {
                isMatch = isMatch || matched;
            }

        }

        return hasQuery ? isMatch : true;
    }

    /**
     * Transfers a query expression into an regular expression.
     *
     * @param query The query expression
     * @return a regular expression.
     */
    protected String createRegularExpression(String query) {

        if (StringTools.isEmpty(query)) {
            query = "";
        }

        // Wrapping in ".*" turns the query into a substring match. An empty query becomes ".*.*",
        // which matches anything.
        query = ".*" + query + ".*";

        return query;

    }

    /**
     * Returns the distinct direct children of a category, in no order. For "scs", the names
     * "scs.ecm.getFileInfo" and "scs.ping" give category "ecm" and command "ping".
     */
    protected Collection getItems(String category, boolean includeCommands,
            boolean includeCategories) {

        //If there is no category set it to an empty String else
        //make sure is ends with a dot.
        if (category == null) {
            category = "";
        } else if (!category.endsWith(".")) {
            category = category + ".";
        }

        Set items = new HashSet();

        // The lock only keeps writers out if they also synchronize on this same map object.
        synchronized (getCommandProxyMap()) {
            //Loop through all command names in our system.
            Iterator it = getCommandProxyMap().keySet().iterator();
            while (it.hasNext()) {

                //Get the command name.
                String command = (String) it.next();

                //Is the command in the category we are looking for?
                if (command.startsWith(category)) {

                    //Determine the partial name of the command name.
                    String partialName = command.substring(category.length());
                    int index = partialName.indexOf('.');

                    //Check to see if this entry is a category where the next
                    //entry
                    //be either another category or a command itself.
                    if (includeCategories && index != -1) {
                        items.add(partialName.substring(0, index));
                    }

                    //If this represents a command name, add the partial
                    //name.
                    if (includeCommands && index == -1) {
                        items.add(partialName);
                    }
                }
            }
        }

        //return the items we have collected.
        return items;

    }

    protected ICommandProxy getCommandProxy(String commandUri)
            throws CommandException {

        ICommandProxy proxy = null;

        synchronized (getCommandProxyMap()) {
            proxy = (ICommandProxy) getCommandProxyMap().get(commandUri);

            if (proxy == null) {
                throw new CommandNotFoundException(ResourceHelper
                        .getMessageSource().getMessage(
                                "error.command.client.command-not-found",
                                new Object[] { commandUri }, null));
            }
        }

        return proxy;
    }

    /**
     * Answers the name of the default adapter config for getType(), or null when the factory has
     * none. The execution context must provide a bean named "AdapterConfigFactory".
     */
    protected static class LocateDefaultAdapterCommand extends Command {

        protected String m_type = null;

        public String getType() {
            return m_type;
        }

        public void setType(String type) {
            m_type = type;
        }

        public Object execute(ICommandExecutionContext executeContext)
                throws CommandException {

            String defaultAdapter = null;

            IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext
                    .getBean("AdapterConfigFactory");
            IAdapterConfig adapterConfig = adapterConfigFactory
                    .getDefaultConfig(getType());

            if (adapterConfig != null) {
                defaultAdapter = adapterConfig.getName();
            }

            return defaultAdapter;
        }

    }

}

/*
 * Client entry point for multisort searches. Each search overload fetches the same named command
 * from the command facade, copies its arguments onto it as named properties, runs it through
 * invokeCommand and casts the result to a search response. The overloads differ in two ways:
 * whether they pass loose query fields or a prepared query object, and whether they attach a
 * request modifier. The object factory is resolved from the command application on first use and
 * then kept in a field.
 */
package com.miredex.cis.client.api.scs.component.multisort.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.component.multisort.ISCSComponentMultisortAPI;
import com.miredex.cis.client.api.scs.component.multisort.ISCSMultisortSearchQuery;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

public class SCSComponentMultisortAPI extends BaseCommandAPI
    implements ISCSComponentMultisortAPI
{
    /**
     * Cached factory; it stays null until getObjectFactory first resolves it.
     */
    private ICISAPIObjectFactory m_objectFactory = null;

    /**
     * Looks up the factory bean by name on the first call and reuses it afterwards; the check and
     * store are not synchronized.
     */
    public ICISAPIObjectFactory getObjectFactory()
    {
        if(m_objectFactory == null)
            m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean("SCSAPIObjectFactory");
        return m_objectFactory;
    }

    /**
     * Passes query text, paging and sort settings as separate properties, boxing the ints because
     * command properties hold objects.
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, String queryText, int resultCount, String sortSpec, String sortField, String sortOrder, int startIndex)
        throws CommandException
    {
        // Every overload asks for a command by this same name, so the handler behind it decides
        // which of the property sets it reads.
        ICommand command = getCommandFacade().getCommand("active.component.multisort.search");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryText", queryText);
        command.setProperty("resultCount", new Integer(resultCount));
        command.setProperty("sortSpec", sortSpec);
        command.setProperty("sortField", sortField);
        command.setProperty("sortOrder", sortOrder);
        command.setProperty("startIndex", new Integer(startIndex));
        return (ISCSSearchResponse)invokeCommand(command);
    }

    /**
     * Same as the loose-field overload, but also sets the requestModifier property, which the
     * overloads without a modifier leave unset.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String queryText, int resultCount, String sortSpec, String sortField, String sortOrder, int startIndex)
        throws CommandException
    {
        ICommand command = getCommandFacade().getCommand("active.component.multisort.search");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryText", queryText);
        command.setProperty("resultCount", new Integer(resultCount));
        command.setProperty("sortSpec", sortSpec);
        command.setProperty("sortField", sortField);
        command.setProperty("sortOrder", sortOrder);
        command.setProperty("startIndex", new Integer(startIndex));
        return (ISCSSearchResponse)invokeCommand(command);
    }

    /**
     * Sends a single query object instead of separate fields; none of the loose query, paging or
     * sort properties are set.
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, ISCSMultisortSearchQuery searchQuery)
        throws CommandException
    {
        ICommand command = getCommandFacade().getCommand("active.component.multisort.search");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("searchQuery", searchQuery);
        return (ISCSSearchResponse)invokeCommand(command);
    }

    /**
     * Query-object form with a request modifier added.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSMultisortSearchQuery searchQuery)
        throws CommandException
    {
        ICommand command = getCommandFacade().getCommand("active.component.multisort.search");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("searchQuery", searchQuery);
        return (ISCSSearchResponse)invokeCommand(command);
    }
}

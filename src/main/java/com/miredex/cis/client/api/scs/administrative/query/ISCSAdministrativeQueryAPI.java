package com.miredex.cis.client.api.scs.administrative.query;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

/**
 * Client API for the administrative query commands of the content server.
 */
public interface ISCSAdministrativeQueryAPI
{
    /**
     * Returns the document events of the history table matching the query.
     */
    public ISCSQueryDocumentEventsResponse queryDocumentHistory(ISCSContext SCSContext,
            ISCSSQLQuery sqlQuery) throws CommandException;

    /**
     * Returns the document events of the history table matching the query,
     * using a request modifier.
     */
    public ISCSQueryDocumentEventsResponse queryDocumentHistory(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSSQLQuery sqlQuery) throws CommandException;

    /**
     * Runs a query against a data source of the content server.
     */
    public ISCSServerResponse executeSQLQuery(ISCSContext SCSContext, ISCSSQLQuery sqlQuery)
        throws CommandException;

    /**
     * Runs a query against a data source of the content server, using a request modifier.
     */
    public ISCSServerResponse executeSQLQuery(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSSQLQuery sqlQuery) throws CommandException;
}

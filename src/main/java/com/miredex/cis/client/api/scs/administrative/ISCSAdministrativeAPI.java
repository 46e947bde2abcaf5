package com.miredex.cis.client.api.scs.administrative;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

import java.util.Map;

/**
 * Client API for the administrative commands of the content server:
 * server components, document types, raw service execution and ping.
 */
public interface ISCSAdministrativeAPI
{
    /**
     * Returns the components installed on the server.
     */
    public ISCSServerComponentsResponse getServerComponents(ISCSContext SCSContext) throws CommandException;

    /**
     * Returns the components installed on the server, using a request modifier.
     */
    public ISCSServerComponentsResponse getServerComponents(ISCSRequestModifier requestModifier, ISCSContext SCSContext)
        throws CommandException;

    /**
     * Returns the document types defined on the server.
     */
    public ISCSDocTypesResponse getDocumentTypes(ISCSContext SCSContext) throws CommandException;

    /**
     * Returns the document types defined on the server, using a request modifier.
     */
    public ISCSDocTypesResponse getDocumentTypes(ISCSRequestModifier requestModifier, ISCSContext SCSContext)
        throws CommandException;

    /**
     * Executes the named service with the given arguments.
     */
    public ISCSServerResponse executeIDCService(ISCSContext context, String serviceName, Map arguments)
        throws CommandException;

    /**
     * Executes the named service with the given arguments, using a request modifier.
     */
    public ISCSServerResponse executeIDCService(ISCSRequestModifier requestModifier, ISCSContext context,
        String serviceName, Map arguments) throws CommandException;

    /**
     * Executes the service described by the server binder.
     */
    public ISCSServerResponse executeIDCService(ISCSContext context, ISCSServerBinder serverBinder)
        throws CommandException;

    /**
     * Executes the service described by the server binder, using a request modifier.
     */
    public ISCSServerResponse executeIDCService(ISCSRequestModifier requestModifier, ISCSContext context,
        ISCSServerBinder serverBinder) throws CommandException;

    /**
     * Executes the named service and returns its response as a stream.
     */
    public ICISTransferStream executeIDCServiceStream(ISCSContext context, String serviceName, Map arguments)
        throws CommandException;

    /**
     * Executes the named service and returns its response as a stream, using a request modifier.
     */
    public ICISTransferStream executeIDCServiceStream(ISCSRequestModifier requestModifier, ISCSContext context,
        String serviceName, Map arguments) throws CommandException;

    /**
     * Executes the service described by the server binder and returns its response as a stream.
     */
    public ICISTransferStream executeIDCServiceStream(ISCSContext context, ISCSServerBinder serverBinder)
        throws CommandException;

    /**
     * Executes the service described by the server binder and returns its response as a stream,
     * using a request modifier.
     */
    public ICISTransferStream executeIDCServiceStream(ISCSRequestModifier requestModifier, ISCSContext context,
        ISCSServerBinder serverBinder) throws CommandException;

    /**
     * Pings the server.
     */
    public ISCSPingResponse pingServer(ISCSContext SCSContext) throws CommandException;

    /**
     * Pings the server, using a request modifier.
     */
    public ISCSPingResponse pingServer(ISCSRequestModifier requestModifier, ISCSContext SCSContext)
        throws CommandException;

    /**
     * Pings the server, reporting changes of the monitored subjects and topics.
     */
    public ISCSPingResponse pingServer(ISCSContext SCSContext, String monitoredSubjects, String monitoredTopics)
        throws CommandException;

    /**
     * Pings the server, reporting changes of the monitored subjects and topics, using a request
     * modifier.
     */
    public ISCSPingResponse pingServer(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String monitoredSubjects, String monitoredTopics) throws CommandException;

    /**
     * Checks that the server can be reached; throws if it cannot.
     */
    public void validateServerCommunication(ISCSContext SCSContext) throws CommandException;

    /**
     * Checks that the server can be reached, using a request modifier; throws if it cannot.
     */
    public void validateServerCommunication(ISCSRequestModifier requestModifier, ISCSContext SCSContext)
        throws CommandException;
}

/*
 * Sends administrative requests to the server by turning each call into a named command and
 * running it through the inherited command machinery. Every public method asks the command facade
 * for a command under a fixed "active.administrative.*" name, copies its arguments onto it as
 * named properties, runs it with invokeCommand and casts the result to the response type it
 * declares. Overloads come in pairs, one of which also sets a "requestModifier" property; the
 * other never calls setProperty for that key rather than setting it to null. The only state held
 * here is the lazily cached object factory, which none of the command methods use.
 */
package com.miredex.cis.client.api.scs.administrative.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI;
import com.miredex.cis.client.api.scs.administrative.ISCSDocTypesResponse;
import com.miredex.cis.client.api.scs.administrative.ISCSPingResponse;
import com.miredex.cis.client.api.scs.administrative.ISCSServerComponentsResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;
import com.miredex.cis.client.io.ICISTransferStream;

import java.util.Map;

/**
 * The SCSAdministrativeAPI implements the ISCSAdministrativeAPI interface
 *
 */
public class SCSAdministrativeAPI extends BaseCommandAPI implements ISCSAdministrativeAPI
{
	/** Object factory, looked up lazily */
	private ICISAPIObjectFactory m_objectFactory = null;
	
	/**
	 * @return the object factory bean of the command application
	 */
	public ICISAPIObjectFactory getObjectFactory()
	{
		// The factory bean is looked up from the command application on first use and kept in the
		// field, so later calls skip the lookup; if the lookup yields null, this check passes
		// again and the next call repeats it.
		if ( m_objectFactory == null )
			m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().getBean( "SCSAPIObjectFactory" );
		return m_objectFactory;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#getServerComponents(com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public ISCSServerComponentsResponse getServerComponents(
			ISCSContext SCSContext ) throws CommandException
	{
        // The command is requested from the facade on each call rather than stored in a field, so
        // this class keeps no per-request state; if the lookup throws, no property is set and
        // nothing is invoked.
        ICommand command = getCommandFacade().getCommand( "active.administrative.getServerComponents" );
	    command.setProperty( "SCSContext", SCSContext );
	    // The cast expects a server-components response; a result of another type fails here with
	    // a ClassCastException, while a null result passes through as null.
	    return (ISCSServerComponentsResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#getServerComponents(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public ISCSServerComponentsResponse getServerComponents(
			ISCSRequestModifier requestModifier,
			ISCSContext SCSContext ) throws CommandException
	{
        ICommand command = getCommandFacade().getCommand( "active.administrative.getServerComponents" );
        // This overload adds the caller's request modifier. The property keys are plain strings,
        // so a misspelled key would set a different property instead of failing at compile time.
        command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", SCSContext );
	    return (ISCSServerComponentsResponse) invokeCommand( command );
	}

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#getDocumentTypes(com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSDocTypesResponse getDocumentTypes( ISCSContext SCSContext ) throws CommandException
    {
        // Same pattern as getServerComponents with only the context set; only the command name and
        // the cast result type differ.
        ICommand command = getCommandFacade().getCommand( "active.administrative.getDocumentTypes" );
        command.setProperty( "SCSContext", SCSContext );
        return (ISCSDocTypesResponse) invokeCommand( command );
    }

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#getDocumentTypes(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public ISCSDocTypesResponse getDocumentTypes(
			ISCSRequestModifier requestModifier,
			ISCSContext SCSContext ) throws CommandException
	{
        ICommand command = getCommandFacade().getCommand( "active.administrative.getDocumentTypes" );
        // The modifier is set before the context, matching the order used by every other
        // request-modifier overload in this class.
        command.setProperty( "requestModifier", requestModifier );
        command.setProperty( "SCSContext", SCSContext );
        return (ISCSDocTypesResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCService(com.miredex.cis.client.api.scs.context.ISCSContext, java.lang.String, java.util.Map)
	 */
	public ISCSServerResponse executeIDCService( ISCSContext context,
			String serviceName, Map arguments ) throws CommandException
	{
        // All four executeIDCService overloads share this command name; this form names the
        // service and passes its arguments map, while the binder forms pass a prepared
        // ISCSServerBinder instead.
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCService" );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serviceName", serviceName );
	    // The map reference is passed on without any check here, so a null or empty map reaches
	    // setProperty unchanged.
	    command.setProperty( "arguments", arguments );
	    return (ISCSServerResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCService(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, java.lang.String, java.util.Map)
	 */
	public ISCSServerResponse executeIDCService(
			ISCSRequestModifier requestModifier, ISCSContext context,
			String serviceName, Map arguments ) throws CommandException
	{
        // Identical to the form above except that the request modifier is also attached to the
        // command.
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCService" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serviceName", serviceName );
	    command.setProperty( "arguments", arguments );
	    return (ISCSServerResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCService(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSServerBinder)
	 */
	public ISCSServerResponse executeIDCService( ISCSContext context,
			ISCSServerBinder serverBinder ) throws CommandException
	{
        // In the binder forms the binder takes the place of the service name and arguments map, so
        // neither "serviceName" nor "arguments" is set on the command.
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCService" );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serverBinder", serverBinder );
	    return (ISCSServerResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCService(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSServerBinder)
	 */
	public ISCSServerResponse executeIDCService(
			ISCSRequestModifier requestModifier, ISCSContext context,
			ISCSServerBinder serverBinder ) throws CommandException
	{
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCService" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serverBinder", serverBinder );
	    // The cast expects a server response; the same command name is used whether a binder or a
	    // name-and-map pair was supplied.
	    return (ISCSServerResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCServiceStream(com.miredex.cis.client.api.scs.context.ISCSContext, java.lang.String, java.util.Map)
	 */
	public ICISTransferStream executeIDCServiceStream( ISCSContext context,
			String serviceName, Map arguments ) throws CommandException
	{
        // Uses a separate command from executeIDCService and casts the result to
        // ICISTransferStream, so the caller receives a transfer stream instead of a server
        // response object.
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCServiceStream" );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serviceName", serviceName );
	    command.setProperty( "arguments", arguments );
	    return (ICISTransferStream) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCServiceStream(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, java.lang.String, java.util.Map)
	 */
	public ICISTransferStream executeIDCServiceStream(
			ISCSRequestModifier requestModifier, ISCSContext context,
			String serviceName, Map arguments ) throws CommandException
	{
        // Stream form with a request modifier; properties otherwise match the name-and-map stream
        // call.
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCServiceStream" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serviceName", serviceName );
	    command.setProperty( "arguments", arguments );
	    return (ICISTransferStream) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCServiceStream(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSServerBinder)
	 */
	public ICISTransferStream executeIDCServiceStream( ISCSContext context,
			ISCSServerBinder serverBinder ) throws CommandException
	{
        // Binder variant of the stream call; as with executeIDCService, the binder replaces the
        // service name and arguments map.
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCServiceStream" );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serverBinder", serverBinder );
	    return (ICISTransferStream) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#executeIDCServiceStream(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSServerBinder)
	 */
	public ICISTransferStream executeIDCServiceStream(
			ISCSRequestModifier requestModifier, ISCSContext context,
			ISCSServerBinder serverBinder ) throws CommandException
	{
        ICommand command = getCommandFacade().getCommand( "active.administrative.executeIDCServiceStream" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", context );
	    command.setProperty( "serverBinder", serverBinder );
	    // A result that is not an ICISTransferStream fails this cast with a ClassCastException.
	    return (ICISTransferStream) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#pingServer(com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public ISCSPingResponse pingServer( ISCSContext SCSContext ) throws CommandException
	{
        // The simplest ping sets only the context; the overloads taking monitoredSubjects and
        // monitoredTopics add those strings as further properties under the same command name.
        ICommand command = getCommandFacade().getCommand( "active.administrative.pingServer" );
	    command.setProperty( "SCSContext", SCSContext );
	    return (ISCSPingResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#pingServer(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public ISCSPingResponse pingServer( ISCSRequestModifier requestModifier,
			ISCSContext SCSContext ) throws CommandException
	{
        // Ping with a request modifier and no monitoring strings.
        ICommand command = getCommandFacade().getCommand( "active.administrative.pingServer" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", SCSContext );
	    return (ISCSPingResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#pingServer(com.miredex.cis.client.api.scs.context.ISCSContext, java.lang.String, java.lang.String)
	 */
	public ISCSPingResponse pingServer( ISCSContext SCSContext,
			String monitoredSubjects, String monitoredTopics ) throws CommandException
	{
        ICommand command = getCommandFacade().getCommand( "active.administrative.pingServer" );
	    command.setProperty( "SCSContext", SCSContext );
	    // Both strings are set even when null, whereas the shorter ping overloads never call
	    // setProperty for these two keys.
	    command.setProperty( "monitoredSubjects", monitoredSubjects );
	    command.setProperty( "monitoredTopics", monitoredTopics );
	    return (ISCSPingResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#pingServer(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, java.lang.String, java.lang.String)
	 */
	public ISCSPingResponse pingServer( ISCSRequestModifier requestModifier,
			ISCSContext SCSContext, String monitoredSubjects,
			String monitoredTopics ) throws CommandException
	{
        // The fullest ping form sets all four properties: modifier, context, subjects and topics.
        ICommand command = getCommandFacade().getCommand( "active.administrative.pingServer" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", SCSContext );
	    command.setProperty( "monitoredSubjects", monitoredSubjects );
	    command.setProperty( "monitoredTopics", monitoredTopics );
	    return (ISCSPingResponse) invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#validateServerCommunication(com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public void validateServerCommunication( ISCSContext SCSContext )
			throws CommandException
	{
        // Uses its own command name rather than the ping command, even though it takes the same
        // context.
        ICommand command = getCommandFacade().getCommand( "active.administrative.validateServerCommunication" );
	    command.setProperty( "SCSContext", SCSContext );
	    // The return value is discarded, so this method reports nothing on success; any
	    // CommandException from invokeCommand passes straight to the caller.
	    invokeCommand( command );
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI#validateServerCommunication(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
	 */
	public void validateServerCommunication( ISCSRequestModifier requestModifier,
			ISCSContext SCSContext ) throws CommandException
	{
        // Same check with a request modifier attached before the context.
        ICommand command = getCommandFacade().getCommand( "active.administrative.validateServerCommunication" );
		command.setProperty( "requestModifier", requestModifier );
	    command.setProperty( "SCSContext", SCSContext );
	    // As above, only an exception signals that the command did not complete.
	    invokeCommand( command );
	}
}

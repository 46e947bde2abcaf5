/*
 * Client entry point for administrative operations. Each method gets a named command from the
 * command facade, sets its input as a property, runs it through invokeCommand and casts the result
 * to the expected type. Metadata maps can be loaded from a URL or an XML string and persisted
 * back. _createMetadataMap builds an empty map locally without running any command.
 */
package com.miredex.cis.client.api.common.administrative.impl;

import com.miredex.cis.client.api.common.administrative.ICISAdministrativeAPI;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.impl.BaseCISCommandAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.io.ICISTransferStream;

import java.net.URL;

public class CISAdministrativeAPI extends BaseCISCommandAPI implements ICISAdministrativeAPI
{
	public ICISTransferStream getConfigurationFile( int configType ) throws CommandException
	{
		ICommand bean = getCommandFacade().getCommand( "common.administrative.getConfigurationFile" );
		// The config type is boxed into an Integer because command properties are set as objects.
		bean.setProperty( "configType", new Integer( configType ) );
		// The cast expects the command to return a transfer stream; any other result type throws
		// ClassCastException.
		return (ICISTransferStream)invokeCommand(bean);
	}
	
	public ICISCommonMetadataMap loadMetadataMap( URL url ) throws CommandException
	{
		ICommand bean = getCommandFacade().getCommand( "common.administrative.loadMetadataMap" );
		bean.setProperty( "url", url );
		return (ICISCommonMetadataMap)invokeCommand(bean);
	}
	
	public ICISCommonMetadataMap loadMetadataMap( String xml ) throws CommandException
	{
		ICommand bean = getCommandFacade().getCommand( "common.administrative.loadMetadataMap" );
		// Uses the same command name as the URL overload; only the property set differs, xml
		// instead of url.
		bean.setProperty( "xml", xml );
		return (ICISCommonMetadataMap)invokeCommand(bean);
	}
	
	public String persistMetadataMap( ICISCommonMetadataMap metadataMap ) throws CommandException
	{
		ICommand bean = getCommandFacade().getCommand( "common.administrative.persistMetadataMap" );
		bean.setProperty( "metadataMap", metadataMap );
		// The command's result is cast to String, so a non-string result throws
		// ClassCastException.
		return (String)invokeCommand(bean);
	}
	
	public ICISCommonMetadataMap _createMetadataMap()
	{
		// Built locally and empty; no command is sent.
		return new CISCommonMetadataMap();
	}
}

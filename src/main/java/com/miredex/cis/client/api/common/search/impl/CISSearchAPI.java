/*
 * Client-side search calls. Each fetches a named command bean from the command facade, sets its
 * inputs as named properties, runs it and casts the outcome to the expected type. Both search
 * overloads use the same command, and only the second sets strictQuery.
 */
package com.miredex.cis.client.api.common.search.impl;

import com.miredex.cis.client.api.common.ICISCommonContext;
import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.search.ICISCommonSearchResponse;
import com.miredex.cis.client.api.common.search.ICISSearchAPI;
import com.miredex.cis.client.api.impl.BaseCISCommandAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

public class CISSearchAPI extends BaseCISCommandAPI implements ICISSearchAPI {

	public CISSearchAPI() {
		super();
	}

	public ICISContent lookupContent(ICISCommonContext commonContext, ICISID identifier) throws CommandException {
		// Inputs are passed by string key, so these names have to match the property names the
		// command bean reads.
		ICommand bean = getCommandFacade().getCommand("common.search.lookupContent");
		bean.setProperty("commonContext", commonContext);
		bean.setProperty("identifier", identifier);
		return (ICISContent) invokeCommand(bean);
	}

	public ICISCommonSearchResponse search(ICISCommonContext commonContext, String queryString,
			ICISCommonMetadataMap metadataMap, int resultCount) throws CommandException {
		ICommand bean = getCommandFacade().getCommand("common.search.search");
		bean.setProperty("commonContext", commonContext);
		bean.setProperty("queryString", queryString);
		bean.setProperty("metadataMap", metadataMap);
		// This overload never sets strictQuery, so the command keeps whatever value it has by
		// default.
		bean.setProperty("resultCount", new Integer(resultCount));
		return (ICISCommonSearchResponse) invokeCommand(bean);
	}

	public ICISCommonSearchResponse search(ICISCommonContext commonContext, String queryString,
			ICISCommonMetadataMap metadataMap, int resultCount, boolean strictQuery)
			throws CommandException {
		ICommand bean = getCommandFacade().getCommand("common.search.search");
		bean.setProperty("commonContext", commonContext);
		bean.setProperty("queryString", queryString);
		bean.setProperty("metadataMap", metadataMap);
		bean.setProperty("resultCount", new Integer(resultCount));
		// This is the only difference from the other overload; the flag is boxed so it can be
		// passed as a property value.
		bean.setProperty("strictQuery", new Boolean(strictQuery));
		return (ICISCommonSearchResponse) invokeCommand(bean);
	}
}

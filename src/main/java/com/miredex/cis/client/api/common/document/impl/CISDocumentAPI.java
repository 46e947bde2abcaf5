/*
 * Wraps document check-in and content retrieval as commands run through the inherited facade. Each
 * call fetches a command by name, copies its arguments into named properties, invokes it, and
 * casts the result to the declared type. Check-in takes a general IContext, while the read methods
 * take an ICISCommonContext.
 */
package com.miredex.cis.client.api.common.document.impl;

import com.miredex.cis.client.api.common.ICISCommonContext;
import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISContentPage;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.document.ICISCheckinResponse;
import com.miredex.cis.client.api.common.document.ICISDocumentAPI;
import com.miredex.cis.client.api.impl.BaseCISCommandAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.context.IContext;
import com.miredex.cis.client.io.ICISTransferStream;

import java.util.List;

public class CISDocumentAPI extends BaseCISCommandAPI implements ICISDocumentAPI {

	/**
	 * Explicit no-argument constructor with an empty body; it adds no setup beyond the base class.
	 */
	public CISDocumentAPI() {
	}

	@Override
	public ICISCheckinResponse checkinStream(IContext context, String commonType, ICISCommonMetadataMap metadataMap,
		ICISContent content, ICISTransferStream stream) throws CommandException {
		// Five properties go into one command, and the stream is passed as an object rather than
		// read here.
		final ICommand bean = this.getCommandFacade().getCommand("common.document.checkinStream");
		bean.setProperty("context", context);
		bean.setProperty("commonType", commonType);
		bean.setProperty("metadataMap", metadataMap);
		bean.setProperty("content", content);
		bean.setProperty("stream", stream);
		return (ICISCheckinResponse)invokeCommand(bean);
	}

	@Override
	public List getContentPages(ICISCommonContext commonContext, ICISID identifier) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.document.getContentPages");
		bean.setProperty("commonContext", commonContext);
		bean.setProperty("identifier", identifier);
		// Returns a raw List, so callers must cast each element; a non-List result throws
		// ClassCastException.
		return (List)invokeCommand(bean);
	}

	/**
	 * Both getContentStream overloads send the same command name; this one sets only contentPage
	 * and the other sets only identifier.
	 */
	@Override
	public ICISTransferStream getContentStream(ICISCommonContext commonContext, ICISContentPage contentPage) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.document.getContentStream");
		bean.setProperty("commonContext", commonContext);
		bean.setProperty("contentPage", contentPage);
		return (ICISTransferStream)invokeCommand(bean);
	}

	@Override
	public ICISTransferStream getContentStream(ICISCommonContext commonContext, ICISID identifier) throws CommandException {
		final ICommand bean = this.getCommandFacade().getCommand("common.document.getContentStream");
		bean.setProperty("commonContext", commonContext);
		// Uses the key identifier, as getContentPages does, instead of contentPage.
		bean.setProperty("identifier", identifier);
		return (ICISTransferStream)invokeCommand(bean);
	}
}

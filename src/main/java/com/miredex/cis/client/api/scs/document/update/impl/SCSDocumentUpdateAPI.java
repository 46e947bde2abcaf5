/*
 * Runs document-information updates as named commands. Each updateInfo overload fetches the
 * "active.document.update.updateInfo" command from the command facade, stores its arguments on it
 * as named properties, runs it through invokeCommand and casts the result to a document action
 * response. The object factory is looked up from the command application's "SCSAPIObjectFactory"
 * bean on first request and kept in a field for later calls.
 */
package com.miredex.cis.client.api.scs.document.update.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.api.scs.document.update.ISCSDocumentUpdateAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * Document Update API (implementation). This API is used to update document
 * information.
 */
public class SCSDocumentUpdateAPI extends BaseCommandAPI
	implements ISCSDocumentUpdateAPI
{
	/** The API object factory. */
	private ICISAPIObjectFactory m_objectFactory = null;

	/**
	 * Creates a new document update API.
	 */
	public SCSDocumentUpdateAPI()
	{
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public ICISAPIObjectFactory getObjectFactory()
	{
		// The bean is fetched only while the field is still null; later calls return the cached
		// instance.
		if (m_objectFactory == null)
		{
			m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().
				getBean("SCSAPIObjectFactory");
		}

		return (m_objectFactory);
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSDocumentActionResponse updateInfo(ISCSContext SCSContext, ISCSContent content)
		throws CommandException
	{
		// A fresh command is requested on every call, so properties from one update are not
		// carried into the next.
		ICommand command = getCommandFacade().getCommand("active.document.update.updateInfo");

		command.setProperty("SCSContext", SCSContext);
		command.setProperty("content", content);

		// execute the command
		return ((ISCSDocumentActionResponse) invokeCommand(command));
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSDocumentActionResponse updateInfo(ISCSRequestModifier requestModifier,
		ISCSContext SCSContext, ISCSContent content)
		throws CommandException
	{
		ICommand command = getCommandFacade().getCommand("active.document.update.updateInfo");

		// Same command and properties as the two-argument overload, plus the request modifier
		// under its own key.
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("content", content);

		// execute the command
		return ((ISCSDocumentActionResponse) invokeCommand(command));
	}
}

/*
 * Looks up the subscribers of one content item by merging either the item's ID or the whole item
 * into the server binder. When both are set, the ID is used and the content is ignored. When
 * neither is set, the binder holds only what the base command placed in it.
 */
package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Retrieve the subscribers for a given content item or content item ID.
 */
public class SubscriptionGetContentSubscriptionsCommand extends SCSCommand {

	/** The content id */
	protected ISCSContentID m_contentID = null;

	/** The content */
	protected ISCSContent m_content = null;

	/**
	 * contentID property
	 */
	public ISCSContentID getContentID() {
		return m_contentID;
	}

	public void setContentID(ISCSContentID contentID) {
		m_contentID = contentID;
	}

	/**
	 * content property
	 */
	public ISCSContent getContent() {
		return m_content;
	}

	public void setContent(ISCSContent content) {
		m_content = content;
	}

	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);

		// The else-if chain ensures that at most one of the two objects is merged, so their
		// properties never mix in the binder.
		if (getContentID() != null) {
			serverBinder.mergeObject(getContentID());
		} else if (getContent() != null) {
			serverBinder.mergeObject(getContent());
		}
		return serverBinder;
	}
}

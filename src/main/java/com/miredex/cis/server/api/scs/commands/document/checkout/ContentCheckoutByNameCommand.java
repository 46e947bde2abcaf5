package com.miredex.cis.server.api.scs.commands.document.checkout;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/** 
 * Checkout a document.<br><br>
 * This command can be used to check out a document from the Content Server system.
 *
 * @command.method name="checkoutFileByName"
 * @command.method.parameter names="SCSContext,contentID"
 * @command.method names="requestModifier,SCSContext,contentID"
 * @command.method.accessLevel active
 * @command.description Checkout the document with the given name from the content server.
 * @command.category active.document.checkout
 */
public class ContentCheckoutByNameCommand extends SCSCommand {
	/**
	 * ContentID of document the checkout command will be applied to.
	 * @command.field.type com.miredex.cis.client.api.scs.ISCSContentID
	 */
	protected ISCSContentID m_contentID = null;
	
	/**
	 * No-argument constructor. The content ID stays null until setContentID is called.
	 */
	public ContentCheckoutByNameCommand(){
		super();
	}//EOF: default ctor

	/**
	 * Getter for property 'm_contentID'
	 *
	 * @return Value for property 'm_contentID'.
	 */
	public ISCSContentID getContentID() {
		return this.m_contentID;
	}//EOF: getter-for-property
	
	/**
	 * Setter for property 'm_contentID'
	 *
	 * @param activeContentID Value to set property 'm_contentID'.
	 */
	public void setContentID(ISCSContentID activeContentID) {
		this.m_contentID = activeContentID;
	}//EOF: setter-for-property

	/**
	 * super populates the binder first, then the content ID is merged into the binder it returned.
	 * Using that returned binder keeps any replacement made by super.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);
		serverBinder.mergeObject( getContentID() );
		return serverBinder;		
	}

	
}//EOF: class ContentCheckoutByNameCommand

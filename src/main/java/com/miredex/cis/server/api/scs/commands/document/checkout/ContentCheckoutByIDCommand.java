package com.miredex.cis.server.api.scs.commands.document.checkout;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/** 
 * Checkout a document.<br><br>
 * This command can be used to check out a document from the Content Server system.
 *
 * @command.method name="checkoutFileByID"
 * @command.method.parameter names="SCSContext,documentID"
 * @command.method names="requestModifier,SCSContext,documentID"
 * @command.method.accessLevel active
 * @command.description Checkout the given document ID from the content server.
 * @command.category active.document.checkout
 */
public class ContentCheckoutByIDCommand extends SCSCommand {
	/**
	 * Document ID of document the checkout command will be applied to.
	 * @command.field.type com.miredex.cis.client.api.scs.ISCSDocumentID
	 */
	protected ISCSDocumentID m_documentID = null;
	
	/**
	 * No-argument constructor. The document ID stays null until setDocumentID is called.
	 */
	public ContentCheckoutByIDCommand(){
		super();
	}//EOF: default ctor

	/**
	 * Getter for property 'm_documentID'
	 *
	 * @return Value for property 'm_documentID'.
	 */
	public ISCSDocumentID getDocumentID() {
		return this.m_documentID;
	}//EOF: getter-for-property
	
	/**
	 * Setter for property 'm_documentID'
	 *
	 * @param activeDocumentID Value to set property 'm_documentID'.
	 */
	public void setDocumentID(ISCSDocumentID activeDocumentID) {
		this.m_documentID = activeDocumentID;
	}//EOF: setter-for-property

	/**
	 * The base binder is filled first, then the document ID is merged into the binder it returns.
	 * The returned binder is used rather than the one passed in, so a replacement made by super is
	 * kept.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);
		serverBinder.mergeObject( getDocumentID() );
		return serverBinder;		
	}

	
}//EOF: class ContentCheckoutByIDCommand

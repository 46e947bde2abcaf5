package com.miredex.cis.server.api.scs.commands.document.checkout;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/** 
 * Undo a checkout of a document.<br><br>
 * This command can be used to undo a document checkout from the Content Server system. 
 *
 * @command.method name="undoCheckoutFileByID"
 * @command.method.parameter names="SCSContext,documentID"
 * @command.method names="requestModifier,SCSContext,documentID"
 * @command.method.accessLevel active
 * @command.description Undo a checkout from the content server
 * @command.category active.document.checkout
 */
public class ContentUndoCheckoutByIDCommand extends SCSCommand {
	/**
	 * Document ID of document the undo checkout command will be applied to.
	 * @command.field.type com.miredex.cis.client.api.scs.ISCSDocumentID
	 */
	protected ISCSDocumentID m_documentID = null;
	
	/**
	 * No-argument constructor. The document ID stays null until setDocumentID is called.
	 */
	public ContentUndoCheckoutByIDCommand(){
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
	 * The base binder is filled first, then the document ID is merged into the binder super
	 * returns. That returned binder is the one used and passed back.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);
		serverBinder.mergeObject( getDocumentID() );
		return serverBinder;		
	}

	
}//EOF: class ContentUndoCheckoutByIDCommand

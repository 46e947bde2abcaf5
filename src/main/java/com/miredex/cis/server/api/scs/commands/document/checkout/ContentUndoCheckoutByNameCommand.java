package com.miredex.cis.server.api.scs.commands.document.checkout;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/** 
 * Undo a checkout of a document.<br><br>
 * This command can be used to undo a document checkout from the Content Server system. 
 *
 * @command.method name="undoCheckoutFileByName"
 * @command.method.parameter names="SCSContext,contentID"
 * @command.method names="requestModifier,SCSContext,contentID"
 * @command.method.accessLevel active
 * @command.description Undo a checkout from the content server
 * @command.category active.document.checkout
 */
public class ContentUndoCheckoutByNameCommand extends SCSCommand {
	/**
	 * ContentID of document the undo checkout command will be applied to.
	 * @command.field.type com.miredex.cis.client.api.scs.ISCSContentID
	 */
	protected ISCSContentID m_contentID = null;
	
	/**
	 * No-argument constructor. The content ID is null until set. Java serialization carries
	 * the field, so it keeps its value after deserialization.
	 */
	public ContentUndoCheckoutByNameCommand(){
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
	 * super fills the binder first, then the content ID is merged into the binder it returned.
	 * The content ID is null here only if it was never set.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);
		serverBinder.mergeObject( getContentID() );
		return serverBinder;		
	}

	
}//EOF: class ContentUndoCheckoutByNameCommand

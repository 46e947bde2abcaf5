package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Looks up the checkin information for a new document with properties similar to an existing one.
 */
public class ContentCheckinSimilarInfoCommand extends SCSCommand
{
	/**
	* <code>ISCSDocumentID</code> - The document whose properties should be used to get checkin information for creating a 
	* new document with similar properties.
	*/  
  	protected transient ISCSDocumentID m_documentID;

	/**
	* Constructor
	*/
  	public ContentCheckinSimilarInfoCommand()
  	{
    	m_documentID = null;
  	}

  	/** Gets the document whose properties should be used to get 
  	* checkin information for creating a new document with similar properties.
    * @return the documentID
    */
  	public ISCSDocumentID getDocumentID()
  	{
    	return m_documentID;
  	}

  	/**
     * Sets the document whose properties should be used to get checkin information for 
     * creating a new document with similar properties.
     * @param documentID
     */
  	public void setDocumentID(ISCSDocumentID documentID)
  	{
    	m_documentID = documentID;
  	}

  	/**
     * @param serverBinder
     * 
     * Fills up the binder object.
     * 
     * @return serverBinder
     */
  	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  	{
   
		serverBinder = super.populateBinder(serverBinder);


		// Unlike ContentGetCheckinInfoCommand, this merges the ID with no null check. An unset ID
		// is passed straight to mergeObject.
		serverBinder.mergeObject(getDocumentID());
    
		return serverBinder;
  	}


}

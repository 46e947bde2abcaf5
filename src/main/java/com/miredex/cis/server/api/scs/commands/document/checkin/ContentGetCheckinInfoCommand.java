package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Fetches checkin information, optionally for a given document.
 */
public class ContentGetCheckinInfoCommand extends SCSCommand
{
	/**
	* <code>ISCSDocumentID</code> - The document to use when getting checkin information.
	*/
	protected ISCSDocumentID m_documentID;

	/**
	* Constructor
	*/
  	public ContentGetCheckinInfoCommand()
  	{
    	m_documentID = null;
  	}

  	/** Gets the document to use when getting checkin information.
    * @return the documentID
    */
  	public ISCSDocumentID getDocumentID()
  	{
    	return m_documentID;
  	}

  	/**
     * Sets the document to use when getting checkin information.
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

		// A null ID is skipped, so the request carries only the base binder data.
		if ( getDocumentID() != null )
		{
			serverBinder.mergeObject(getDocumentID());
		}

		return serverBinder;
  	}
}

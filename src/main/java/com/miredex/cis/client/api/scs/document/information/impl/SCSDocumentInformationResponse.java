/*
 * Wraps the server's reply to a document information request. The document node, workflow and
 * workflow document are each read as a single result row, and the revision history as a list. The
 * latest document ID is read from the raw data binder instead of a named property and is cached on
 * first success. The document URL is a plain string property.
 */
package com.miredex.cis.client.api.scs.document.information.impl;

import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.document.information.ISCSRevisionHistory;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.List;
import java.util.ResourceBundle;

/*
 * Response Value containing document information results
 * 
 * @see SCSServerResponse
 */
public class SCSDocumentInformationResponse extends SCSServerResponse implements ISCSDocumentInformationResponse {

	/**
	 * Cache for getLatestID; it is transient, so it is not serialized and a copy rebuilt from a
	 * stream starts at null.
	 */
	protected transient String	m_latestID = null;

	protected final static ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.information.resources.documentinformationresponse");

	/**
	 * The superclass fills the list first, then this response's bundle is inserted at index 0,
	 * ahead of the inherited ones.
	 */
	protected List _getBundleList(List bundleList) {
		bundleList = super._getBundleList(bundleList);

		bundleList.add(0,s_res);
		
		return bundleList;
	}

	public ISCSInfoContent getDocNode() {
		return (ISCSInfoContent)getResultSetSingleRow("docNode", ISCSInfoContent.class);
	}

	public List getRevisionHistory() {
		return getResultSet("revisionHistory", ISCSRevisionHistory.class);
	}
	
	public String getLatestID() {
		// The lookup only runs while the cache is null, so a response without a "DOC_LATEST_ID"
		// result set is searched again on every call and keeps returning null.
		if (m_latestID == null) {
			//Answer the latest ID if available
			IDataResultSet resultSet = getDataBinder().getResultSet("DOC_LATEST_ID");
			if (resultSet != null) {
				// Only the first row is read, and its "dID" property becomes the cached value.
				IDataObject properties = (IDataObject)resultSet.getItems().get(0);
				if (properties != null) 
					m_latestID = properties.getProperty("dID");
			}
		}
		return m_latestID;
	}
	
	//Answer the URL used to display the document for the current response
	public String getDocumentURL() {
		return getStringProperty("documentURL");
	}
	
	public ISCSWorkflow getWorkflow() {
		return (ISCSWorkflow)getResultSetSingleRow("workflow", ISCSWorkflow.class);
	}
	
	public ISCSWorkflowDocument getWorkflowDocument() {
		return (ISCSWorkflowDocument)getResultSetSingleRow("workflowDocument", ISCSWorkflowDocument.class);
	}
}

/*
 * Represents one row of a document's revision history, read from the inherited property store.
 * Format, dates, labels and states are returned as stored. The content ID and document ID strings
 * are wrapped in typed ID objects built by the object factory, with this row's source adapter
 * passed to each.
 */
package com.miredex.cis.client.api.scs.document.information.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.document.information.ISCSRevisionHistory;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class SCSRevisionHistory extends SCSPropertiesObject implements ISCSRevisionHistory {

	public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.information.resources.revisionhistory");
	
	/**
	 * The superclass fills the list first, then this class's bundle is inserted at index 0, ahead
	 * of the inherited ones.
	 */
	protected List _getBundleList(List bundleList) {
		bundleList = super._getBundleList(bundleList);

		bundleList.add(0,s_res);
		
		return bundleList;
	}
	
	public ISCSContentID getContentID() {
		String contentIDStr = getStringProperty("contentID");
		// Returns null when the "contentID" property is absent, and builds a new ID object on
		// every call rather than caching one.
		ISCSContentID contentID = null;
		//Answer ISCSContentID object instead
		if (contentIDStr != null) {
			contentID = (ISCSContentID)getObjectFactory().createObject(ISCSContentID.class, null, getSourceAdapter());
			contentID.setContentID(contentIDStr);
		}
		return contentID;
	}

	public String getFormat() {
		return getStringProperty("format");
	}
	
	public ISCSDocumentID getDocumentID() {
		String docIDStr = getStringProperty("documentID");
		// Same pattern as getContentID, except that the string is stored through setProperty under
		// "documentID" rather than a dedicated setter.
		ISCSDocumentID docID = null;
		//Answer ISCSDocumentID object instead
		if (docIDStr != null) {
			docID = (ISCSDocumentID)getObjectFactory().createObject(ISCSDocumentID.class, null, getSourceAdapter());
			docID.setProperty("documentID", docIDStr);
		}
		return docID;
	}

	public Date getReleaseDate() {
		return getDateProperty("releaseDate");
	}

	public Date getExpirationDate() {
		return getDateProperty("expirationDate");
	}

	public String getProcessingState() {
		return getStringProperty("processingState");
	}

	public String getRevisionLabel() {
		return getStringProperty("revisionLabel");
	}

	public String getRevisionID() {
		return getStringProperty("revisionID");
	}

	public String getStatus() {
		return getStringProperty("status");
	}

}

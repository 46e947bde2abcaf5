/*
 * Describes one content item in a document information reply: its check-out, indexing, processing,
 * publish, release and workflow states, plus its dates, location and message. Each value is read
 * from the inherited property store under a fixed key. Two methods derive values instead of
 * returning them as stored: the indexer state as a character code, and whether an alternate file
 * exists.
 */
package com.miredex.cis.client.api.scs.document.information.impl;

import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.impl.SCSContent;
import com.miredex.cis.common.util.StringTools;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class SCSInfoContent extends SCSContent implements ISCSInfoContent {
	
	public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.information.resources.activedocinfonode");
	
	/**
	 * The superclass fills the list first, then this class's bundle is inserted at index 0, ahead
	 * of the inherited ones.
	 */
	protected List _getBundleList(List bundleList) {
		bundleList = super._getBundleList(bundleList);

		bundleList.add(0,s_res);
		
		return bundleList;
	}
	
	public boolean isCheckedOut() {
		return getBooleanProperty("checkedOut", false);
	}
	
	public String getCheckedOutUser() {
		return getStringProperty("checkedOutUser");
	}
	
	public Date getCreatedDate() {
		return getDateProperty("createdDate");
	}
	
	public int getIndexerState() {
		// -1 is returned when the property is missing or empty. Otherwise the result is the
		// character code of its first character, so "A" or "Abc" both give 65.
		int	indexState = -1;
		String state = getStringProperty("indexerState", false);
		if (!StringTools.isEmpty(state)) 
			indexState = state.charAt(0);
		return indexState;
	}
	
	public boolean isPrimary() {
		return getBooleanProperty("isPrimary", false);
	}
	
	public boolean isWebFormat() {
		return getBooleanProperty("webFormat", false);
	}
	
	public String getLocation() {
		return getStringProperty("location");
	}
	
	public String getMessage() {
		return getStringProperty("message");
	}
	
	public String getProcessingState() {
		return getStringProperty("processingState");
	}
	
	public String getPublishState() {
		return getStringProperty("publishState");
	}
	
	public Date getAvailableDate() {
		return getDateProperty("availableDate");
	}
	
	public String getReleaseState() {
		return getStringProperty("releaseState");
	}
	
	public String getRevisionClassID() {
		return getStringProperty("revisionClassID");
	}
	
	public String getStatus() {
		return getStringProperty("status");
	}
	
	public String getWorkflowState() {
		return getStringProperty("workflowState");
	}
	
	public boolean isHasAlternate() {
		// True when an extension exists and differs from the web extension. For example "doc" with
		// web extension "pdf" gives true, and "pdf" with "pdf" gives false. A null extension
		// always gives false, while a non-null extension with a null web extension gives true.
		return ((getExtension() != null) && (!getExtension().equals(getWebExtension())));
	}
}

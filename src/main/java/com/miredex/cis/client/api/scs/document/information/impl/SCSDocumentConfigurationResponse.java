/*
 * Wraps the server's reply to a document configuration request and exposes it as typed values.
 * Document types, metadata definitions and formats come back as lists of rows typed to their
 * interfaces. Security groups and accounts come from option lists and fall back to an empty list.
 * The web roots, locale, time zone and limit settings are read as single properties, with fixed
 * defaults for the boolean and numeric ones.
 */
package com.miredex.cis.client.api.scs.document.information.impl;

import com.miredex.cis.client.api.scs.ISCSOptionList;
import com.miredex.cis.client.api.scs.document.ISCSDocFormat;
import com.miredex.cis.client.api.scs.document.ISCSDocType;
import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentConfigurationResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

public class SCSDocumentConfigurationResponse extends SCSServerResponse
		implements ISCSDocumentConfigurationResponse {

	protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.information.resources.docconfigurationresponse");

	/**
	 * The superclass fills the list first, then this response's bundle is inserted at index 0,
	 * ahead of the inherited ones.
	 */
	protected List _getBundleList(List bundleList) {
		bundleList = super._getBundleList(bundleList);

		bundleList.add(0,s_res);
		return bundleList;
	}

	public List getDocTypes() {
		return getResultSet("docTypes", ISCSDocType.class);
	}

	public List getDocMetaDefinitions() {
		return getResultSet("docMetaDefinitions", ISCSDocMetaDefinition.class);
	}

	public List getDocFormats() {
		return getResultSet("docFormats", ISCSDocFormat.class);
	}

	public List getSecurityGroups() {
		ISCSOptionList groupList = getOptionList("securityGroups");

		// Both branches are cast to Object so the conditional has a single type, and the result is
		// then cast back to List. When no "securityGroups" option list exists, the shared
		// immutable Collections.EMPTY_LIST is returned, so callers must not add to it.
		return (List)((groupList != null) ?
							(Object)groupList.getOptions() :
							(Object)Collections.EMPTY_LIST);
	}

	public List getSecurityAccounts() {
		// Accounts are read from the "docAccounts" option list, not from a key named after the
		// method.
		ISCSOptionList accountList = getOptionList("docAccounts");

		return (List)((accountList != null) ?
								(Object)accountList.getOptions() :
								(Object)Collections.EMPTY_LIST);
	}

	public String getHttpBaseAbsoluteRoot() {
		return getStringProperty("httpBaseAbsoluteRoot");
	}

	public String getHttpRelativeWebRoot() {
		return getStringProperty("httpRelativeWebRoot");
	}

	public String getHttpCGIPath() {
		return getStringProperty("httpCGIPath");
	}

	public String getIDCName() {
		return getStringProperty("IDCName");
	}

	public boolean isUseAccounts() {
		return getBooleanProperty("useAccounts", false);
	}

	public boolean isAutoNumber() {
		return getBooleanProperty("autoNumber", false);
	}

	public String getLocaleDateFormatPattern() {
		return getStringProperty("localeDateFormatPattern");
	}

	public String getLocaleTimeZoneDefinition() {
		return getStringProperty("localeTimeZoneDefinition");
	}

	public String getTimeZoneID() {
		return getStringProperty("timeZoneID");
	}

	public long getTimeZoneOffset() {
		// The value is read as an int with a default of 0 and widened to the long return type.
		return getIntProperty("timeZoneOffset", 0);
	}

	public int getMemoFieldSize() {
		return getIntProperty("memoFieldSize", 0);
	}

	public int getMaxResults() {
		return getIntProperty("maxResults", 0);
	}

	public String getProductVersion() {
		return getStringProperty("productVersion");
	}

}

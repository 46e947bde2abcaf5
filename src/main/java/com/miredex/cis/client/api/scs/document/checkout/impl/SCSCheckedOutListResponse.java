package com.miredex.cis.client.api.scs.document.checkout.impl;

import com.miredex.cis.client.api.scs.document.checkout.ISCSCheckedOutListResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * This class implements a container for a list of checked out items.  It is appropriate with the
 * {@link ISCSDocumentCheckoutAPI#listCheckedOutItems } method.
 *
 * @see ISCSCheckedOutListResponse
 */
public class SCSCheckedOutListResponse extends SCSServerResponse implements
		ISCSCheckedOutListResponse {

	/**
	 * The standard resource bundle name.  It has a value of
	 * <code>com.miredex.cis.client.api.scs.document.checkout.resources.checkedoutlistresponse</code>
	 */
	public static final ResourceBundle s_res = ResourceBundle
			.getBundle("com.miredex.cis.client.api.scs.document.checkout.resources.checkedoutlistresponse"); //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	protected List _getBundleList(List bundleList) {
		// The superclass builds the base list first, so this bundle can then be placed ahead of
		// every inherited one.
		bundleList = super._getBundleList(bundleList);
		// Index 0 puts this bundle first in the list, so its labels take precedence over any
		// inherited label with the same key.
		bundleList.add(0, s_res);
		return bundleList;
	}

	/**
	 * Definitions for class <code>com.miredex.cis.client.api.scs.document.information.ISCSInfoContent</code>.
	 */
	static Class infoContentClass;
	
	/**
	 * {@inheritDoc}
	 */
	public List getCheckedOutItems() {
		// The class is loaded by name on first call and cached in a static field. Concurrent first
		// calls may each load it, but every call stores the same Class.
		return getResultSet("checkedOutItems", infoContentClass == null //$NON-NLS-1$
				? infoContentClass = classForName("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent") //$NON-NLS-1$
				: infoContentClass);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDataSource() {
		// The value is read by key from the response properties. No default is given here.
		return getStringProperty("dataSource"); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWhereClause() {
		return getStringProperty("whereClause"); //$NON-NLS-1$
	}

	/*
	 * Utility method to convert a java.lang.ClassNotFoundException
	 * into a java.lang.NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			// Loading by name keeps this class from linking directly to the item type at compile
			// time.
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException ce) {
			// This rethrows as an Error, so callers need not declare a checked exception. Only the
			// message is kept, not the cause.
			throw new java.lang.NoClassDefFoundError(ce.getMessage());
		}
	}

}

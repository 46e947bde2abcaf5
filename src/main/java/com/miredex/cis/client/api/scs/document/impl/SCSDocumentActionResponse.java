package com.miredex.cis.client.api.scs.document.impl;

import com.miredex.cis.client.api.scs.document.ISCSActionContent;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * This class is used to contain extended status details about a document
 * action request.
 *
 * @see ISCSDocumentActionResponse
 * @see SCSServerResponse
 */
public class SCSDocumentActionResponse extends SCSServerResponse implements
		ISCSDocumentActionResponse {

	/**
	 * The standard resource bundle name.  It has a value of
	 * <code>com.miredex.cis.client.api.scs.document.resources.documentactionresponse</code>
	 */
	protected static final ResourceBundle s_res = ResourceBundle
			.getBundle("com.miredex.cis.client.api.scs.document.resources.documentactionresponse"); //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	protected List _getBundleList(List bundleList) {
		// The superclass builds the base list first, and this bundle is then added to it.
		bundleList = super._getBundleList(bundleList);
		// The bundle is appended at the end, not inserted at index 0. Inherited labels therefore
		// take precedence over this bundle's labels for the same key, unlike the other response
		// classes.
		bundleList.add(s_res);
		return bundleList;
	}

	/**
	 * Definitions for class <code>com.miredex.cis.client.api.scs.document.ISCSActionContent</code>.
	 */
	static Class actionContentClass;
	
	/**
	 * {@inheritDoc}
	 */
	public String getAction() {
		return getStringProperty("action"); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSActionContent getContent() {
		// The class is loaded by name on first call and cached in a static field. The cast relies
		// on copyObject returning an instance of that class.
		return (ISCSActionContent) copyObject(actionContentClass == null
				? actionContentClass = classForName("com.miredex.cis.client.api.scs.document.ISCSActionContent") 
				: actionContentClass
		);
	}


  /*
   * Utility method to convert a java.lang.ClassNotFoundException
   * into a java.lang.NoClassDefFoundError.
   */
	static Class classForName(String className) {
		try {
			// Loading by name avoids a direct link to the content type at compile time.
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException ce) {
			// This rethrows as an Error, so callers need not handle a checked exception. The
			// original cause is dropped and only its message is kept.
			throw new java.lang.NoClassDefFoundError(ce.getMessage());
		}
	}

}

package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.document.ISCSDocFormat;
import com.miredex.cis.client.api.scs.document.ISCSDocType;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConvertedContent;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Dynamic Converted Response (implementation).
 */
public class SCSDynamicConversionResponse extends SCSServerResponse
	implements ISCSDynamicConversionResponse
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.dynamicconversionresponse");

	/**
	 * Gets the resource bundle list.
	 *
	 * @param bundleList A list of bundles holding the names and labels for this
	 * class's properties.
	 *
	 * @return The resource bundle list.
	 */
	protected List _getBundleList(List bundleList)
	{
		bundleList = super._getBundleList(bundleList);
		// Placed first so this response's bundle is ahead of every bundle from the superclass.
		bundleList.add(0, s_res);

		return (bundleList);
	}

	/**
	 * {@inheritDoc}
	 */
	public List getDocFormats()
	{
		return (getResultSet("docFormats", ISCSDocFormat.class));
	}

	/**
	 * {@inheritDoc}
	 */
	public List getDocTypes()
	{
		return (getResultSet("docTypes", ISCSDocType.class));
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSInfoContent getContent()
	{
		ISCSInfoContent content = null;
		List contentList = getResultSet("content", ISCSInfoContent.class);

		// Only the first row of the "content" result set is used; a missing or empty result set
		// gives null.
		if ((contentList != null) && (contentList.size() > 0))
		{
			content = (ISCSInfoContent) contentList.get(0);
		}

		return (content);
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSDynamicConvertedContent getConvertedContent()
	{
		// The converted content is built from this response's own properties.
		return ((ISCSDynamicConvertedContent) copyObject(ISCSDynamicConvertedContent.class));
	}
}

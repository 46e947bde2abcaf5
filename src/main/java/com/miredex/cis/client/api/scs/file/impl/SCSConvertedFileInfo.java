package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Converted File Info (implementation).
 */
public class SCSConvertedFileInfo extends SCSFileInfo
	implements ISCSConvertedFileInfo
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.convertedfileinfo");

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
		// This class's bundle goes first and the file retrieval bundle second, both ahead of the
		// superclass bundles.
		bundleList.add(0, s_res);
		bundleList.add(1, SCSFileRetrievalInfo.s_res);

		return (bundleList);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getConversionLayout()
	{
		// Conversion settings are stored as plain string properties and are not checked here.
		return (getStringProperty("conversionLayout"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setConversionLayout(String layout)
	{
		setStringProperty("conversionLayout", layout);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getConversionTemplate()
	{
		return (getStringProperty("conversionTemplate"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setConversionTemplate(String template)
	{
		setStringProperty("conversionTemplate", template);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getViewFormat()
	{
		return (getStringProperty("viewFormat"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setViewFormat(String format)
	{
		setStringProperty("viewFormat", format);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAlternate()
	{
		// Boolean options such as this one default to false when the property is absent.
		return (getBooleanProperty("alternate", false));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAlternate(boolean alternate)
	{
		setBooleanProperty("alternate", alternate);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isUseDocCache()
	{
		return (getBooleanProperty("useDocCache", false));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUseDocCache(boolean useDocCache)
	{
		setBooleanProperty("useDocCache", useDocCache);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getConversionRule()
	{
		return (getStringProperty("conversionRule"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setConversionRule(String rule)
	{
		setStringProperty("conversionRule", rule);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isValidateContent()
	{
		return (getBooleanProperty("validateContent", false));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setValidateContent(boolean validate)
	{
		setBooleanProperty("validateContent", validate);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPageNumber()
	{
		// The page number is kept as a string and is not parsed or range-checked here.
		return (getStringProperty("pageNumber"));
	}

	/**
	 * {@inheritDoc} 
	 */
	public void setPageNumber(String pageNumber)
	{
		setStringProperty("pageNumber", pageNumber);
	}
}

package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.common.PropertySetException;
import com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo;
import com.miredex.cis.client.api.scs.impl.SCSObject;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Converted Display Info (implementation).
 */
public class SCSConvertedDisplayInfo extends SCSObject
	implements ISCSConvertedDisplayInfo
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.converteddisplayinfo");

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
		bundleList.add(0, s_res);

		return (bundleList);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isRewriteForDisplay()
	{
		// Each flag defaults to false when the property is absent.
		return (getBooleanProperty("rewriteForDisplay", false));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRewriteForDisplay(boolean rewrite)
	{
		setBooleanProperty("rewriteForDisplay", rewrite);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isShowEncodingInHeader()
	{
		return (getBooleanProperty("showEncodingInHeader", false));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setShowEncodingInHeader(boolean showEncodingInHeader)
	{
		setBooleanProperty("showEncodingInHeader", showEncodingInHeader);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isForceClientEncoding()
	{
		return (getBooleanProperty("forceClientEncoding", false));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setForceClientEncoding(boolean forceClientEncoding)
	{
		setBooleanProperty("forceClientEncoding", forceClientEncoding);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setImageUrlParameters(Map parameters)
	{
		// The map is stored as one encoded string, so the Encoded getter returns the same value
		// that is parsed back into a map.
		setParametersAsMap("imageUrlParameters", parameters);
	}

	/**
	 * {@inheritDoc}
	 */
	public Map getImageUrlParameters()
	{
		return (getParametersAsMap("imageUrlParameters"));
	}

	/**
	 * {@inheritDoc}
	 */
	public String getImageUrlParametersEncoded()
	{
		return (getStringProperty("imageUrlParameters"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPageUrlParameters(Map parameters)
	{
		setParametersAsMap("pageUrlParameters", parameters);
	}

	/**
	 * {@inheritDoc}
	 */
	public Map getPageUrlParameters()
	{
		return (getParametersAsMap("pageUrlParameters"));
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPageUrlParametersEncoded()
	{
		return (getStringProperty("pageUrlParameters"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFileEncoding(String fileEncoding)
	{
		setStringProperty("fileEncoding", fileEncoding);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFileEncoding()
	{
		return (getStringProperty("fileEncoding"));
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUrlContext()
	{
		return (getStringProperty("urlContext"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUrlContext(String urlContext)
	{
		setStringProperty("urlContext", urlContext);
	}

	/**
	 * Sets the name/value pairs from the given map as parameters at the given
	 * property name.
	 *
	 * @param propertyName The property name to store the name/value pairs.
	 * @param parameters The map of name/value pairs.
	 */
	protected void setParametersAsMap(String propertyName, Map parameters)
	{
		StringBuffer parametersAsString = new StringBuffer();

		try
		{
			// A null map throws here. Keys and values must be Strings, or the casts fail. Only
			// values are URL-encoded, so a key holding '&' or '=' will not parse back correctly.
			Iterator iterator = parameters.entrySet().iterator();

			while (iterator.hasNext())
			{
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				String name = (String) mapEntry.getKey();
				String value = (String) mapEntry.getValue();

				parametersAsString.append(name);
				parametersAsString.append('=');
				// For example, {a -> "x y"} is stored as "a=x+y".
				parametersAsString.append(URLEncoder.encode(value, "UTF-8"));

				// '&' goes only between pairs, so an empty map is stored as an empty string.
				if (iterator.hasNext())
				{
					parametersAsString.append('&');
				}
			}
		}
		catch (UnsupportedEncodingException exp)
		{
			// UTF-8 is always supported by the platform, so this path is not expected to run.
			throw new PropertySetException(exp, propertyName, parameters, 1);
		}

		setStringProperty(propertyName, parametersAsString.toString());
	}

	/**
	 * Gets the parameters at the given property name as a map of name/value pairs.
	 *
	 * @param propertyName The property name with the parameters.
	 *
	 * @return The parameters at the given property name as a map of name/value pairs.
	 */
	protected Map getParametersAsMap(String propertyName)
	{
		// An absent property gives an immutable empty map; a present property gives a new mutable
		// HashMap.
		Map urlParameters = Collections.EMPTY_MAP;
		String parametersString = getStringProperty(propertyName);

		if (parametersString != null)
		{
			try
			{
				urlParameters = new HashMap();
				// Splitting "a=x+y&b=1" gives the pairs a -> "x y" and b -> "1".
				String[] nameValues = parametersString.split("&");

				for (int x = 0; x < nameValues.length; x++)
				{
					String nameValue = nameValues[x];
					int index = nameValue.indexOf('=');

					// Pieces without '=' are dropped. Only the first '=' splits a pair, so "k=a=b"
					// gives k -> "a=b". A repeated name keeps its last value.
					if (index != -1)
					{
						String name = nameValue.substring(0, index);
						String value = nameValue.substring(index + 1);

						value = URLDecoder.decode(value, "UTF-8");
						urlParameters.put(name, value);
					}
				}
			}
			catch (UnsupportedEncodingException exp)
			{
				throw new PropertyRetrievalException(ResourceHelper.getMessageSource().getMessage(
					 "error.api.scs.file.error-decoding-property-map", null, null), exp,
					propertyName, 2);
			}
		}

		return (urlParameters);
	}
}

package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.common.util.StringTools;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class SCSResourceBundleHelper
{
	/**
	 * Returns "" when no bundle has a matching .native value. Every bundle is searched and a later
	 * match overwrites an earlier one, so the last bundle wins, unlike getResourceValue.
	 */
	public static String translatePropertyFromNative(List bundles,String originalValue)
	{
		String foundValue = "";

		Iterator itr = bundles.iterator();

		/**
		 * in each bundle, look for the first key that ends with .native and has
		 * a value equal to the original name, and take the property name segment
		 */
		while(itr.hasNext())
		{
			ResourceBundle bnd = (ResourceBundle) itr.next();

			Enumeration keyEnum = bnd.getKeys();

			while(keyEnum.hasMoreElements())
			{
				String key = (String) keyEnum.nextElement();

				//check for the key ending in .native
				if (key.endsWith(".native"))
				{
					try 
					{
						String temp = bnd.getString(key);

						//check for a value equal to the input value
						if( originalValue.equals(temp) )
						{
							//get the segment at index 1 and stop searching this bundle.
							foundValue = StringTools.getSegment(key,".",1);	

							break;
						}
					} 
					catch (MissingResourceException exp) 
					{

					}	
				}
			}
		}

		return foundValue;
	}

	public static String translatePropertyToNative(List bundles, String propertyName)
	{
		String newName = propertyName;
		// Falls back to the given name when no bundle defines a non-empty native name.
		String nativeName = getResourceValue(bundles,"property." + propertyName + ".native");
		
		if(!StringTools.isEmpty(nativeName))
		{
			newName = nativeName;
		}
		
		return newName;
	}

	public static String getResourceValue(List bundles, String key)
	{
		// The first bundle holding the key wins, so list order matters. Returns "" when no bundle
		// has the key.
		String value = "";

		Iterator itr = bundles.iterator();

		/**
		 * keep looking for the first key to match
		 */
		while(itr.hasNext())
		{
			ResourceBundle bnd = (ResourceBundle) itr.next();

			try 
			{
				value = bnd.getString(key);

				break;
			} 
			catch (MissingResourceException exp) 
			{

			}	
		}

		return value;
	}

}

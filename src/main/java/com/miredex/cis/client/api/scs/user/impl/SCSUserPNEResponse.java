/*
 * Wraps a server response that carries a user's saved searches and saved links. During validation
 * it replays each row of the "UpdatedUserTopics" result set into the data binder. Its list getters
 * resolve their element interface by name on first use and cache the Class in a static field for
 * later calls.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserPNEResponse;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class SCSUserPNEResponse extends SCSServerResponse
	implements ISCSUserPNEResponse
{
	protected static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.user.resources.userpneresponse");
		
	/**
	 * Starts as null and is filled by the first getSavedSearches call; it is shared by all
	 * instances.
	 */
	static Class savedSearchClass;
	static Class savedLinkClass;
	
    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }
	
	protected void _isValid() throws CreateAPIObjectException
	{
		// Base validation runs first, so its failures surface before any topics are replayed.
		super._isValid();

		IDataBinder dataBinder = getDataBinder();
		if(dataBinder != null)
		{
			IDataResultSet topics = dataBinder.getResultSet(
				"UpdatedUserTopics");
	
			// feed each updated topic value back into the binder
			if(topics != null && !topics.isEmpty())
			{
				try
				{
					Iterator it = topics.getItems().iterator();
					while(it.hasNext())
					{
						IDataObject dataObject = (IDataObject) it.next();
						// Each row supplies its "topicValue" string, which is handed unchanged to
						// the binder's receive.
						String data = dataObject.getProperty("topicValue");
						dataBinder.receive(data);
					}
				}
				catch(Exception exp)
				{
					// Any failure while iterating or receiving, checked or unchecked, is rethrown
					// wrapped, so callers only ever see CreateAPIObjectException.
					throw new CreateAPIObjectException(exp);
				}
			}
		}

		return;
	}

	public List getSavedSearches()
	{
		// The name is built from the package, '.' and the simple name, giving
		// "com.miredex.cis.client.api.scs.user.ISCSSavedSearch".
		return getResultSet(
		  "savedSearches",
		  savedSearchClass == null ? (savedSearchClass =
		  classForName("com.miredex.cis.client.api.scs.user" +
				   '.' + "ISCSSavedSearch")) : savedSearchClass);
	}

	public List getSavedLinks()
	{
		return getResultSet(
		  "savedLinks",
		  savedLinkClass == null ? (savedLinkClass =
		  classForName("com.miredex.cis.client.api.scs.user" +
				   '.' + "ISCSSavedLink")) : savedLinkClass);
	}
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the getters
	 * need no throws clause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Unsubscribe Response (implementation).
 */
public class SCSUnsubscribeResponse extends SCSServerResponse
	implements ISCSUnsubscribeResponse
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.unsubscriberesponse");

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
	public List getSubscriptions()
	{
		// Lists the subscriptions from the "subscriptions" result set as subscription objects.
		return getResultSet("subscriptions", ISCSSubscription.class);
	}
}

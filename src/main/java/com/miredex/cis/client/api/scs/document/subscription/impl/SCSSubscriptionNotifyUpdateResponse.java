package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionNotifyUpdateResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Subscription Notify Update Response (implementation).
 */
public class SCSSubscriptionNotifyUpdateResponse extends SCSServerResponse
	implements ISCSSubscriptionNotifyUpdateResponse
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.subscriptionnotifyupdateresponse");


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
		// Placed first so this response's bundle is ahead of every bundle from the server response
		// superclass.
		bundleList.add(0, s_res);

		return (bundleList);
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSSubscription getSubscription()
	{
		// Builds a subscription object from this response's own properties rather than from a
		// result set.
		return (ISCSSubscription) copyObject(ISCSSubscription.class);
	}
}

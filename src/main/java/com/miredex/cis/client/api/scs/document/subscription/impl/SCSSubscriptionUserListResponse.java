package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSContentSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionUserListResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Subscription User List Response (implementation).
 */
public class SCSSubscriptionUserListResponse extends SCSServerResponse
	implements ISCSSubscriptionUserListResponse
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.subscriptionuserlistresponse");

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
		// Rows of the "subscriptions" result set come back as content subscriptions, not plain
		// subscriptions as in the other responses.
		return getResultSet("subscriptions", ISCSContentSubscription.class);
	}
}

package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentListResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.common.util.StringTools;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Subscription Content List Response (implementation).
 */
public class SCSSubscriptionContentListResponse extends SCSServerResponse
	implements ISCSSubscriptionContentListResponse
{
	/** The resource bundle for names and labels, etc. */
	public static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.subscriptioncontentlistresponse");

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
		// Inserted at index 0, ahead of every bundle the superclass added, so this class's bundle
		// is listed first among the bundles for its property names and labels.
		bundleList.add(0, s_res);

		return (bundleList);
	}

	/**
	 * Gets the subscription list.
	 *
	 * @return The subscription list.
	 */
	public List getSubscriptions()
	{
		return getResultSet("subscriptions", ISCSSubscription.class);
	}

	/**
	 * Gets the subscription type list.
	 *
	 * @return The subscription type list.
	 */
	public List getSubscriptionTypes()
	{
		String typeList = getStringProperty("subscriptionTypes");

		// Splits the comma-separated server value into a list, so "a,b" gives two entries; a
		// missing property gives null rather than an empty list.
		return (typeList != null)? StringTools.getDelimitedList(typeList, ","): null;
	}
}

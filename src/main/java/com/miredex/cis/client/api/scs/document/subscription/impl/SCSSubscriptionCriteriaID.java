package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionCriteriaID;
import com.miredex.cis.client.api.scs.impl.SCSID;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Subscription Criteria ID (implementation). This is subclassed from the base
 * ID class and holds the <tt>subscriptionID</tt>.
 */
public class SCSSubscriptionCriteriaID extends SCSID
	implements ISCSSubscriptionCriteriaID
{
	/** The resource bundle for names and labels, etc. */
	protected static final ResourceBundle s_res =
		ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.activesubscriptionid");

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
		// Placed at index 0 so this subclass's bundle is ahead of every bundle the base ID class
		// added.
		bundleList.add(0, s_res);

		return (bundleList);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getType()
	{
		// Fixed type code for this ID class; it is paired with the fixed "Basic" subscription type
		// below.
		return 1;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSubscriptionType()
	{
		return "Basic";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSubscriptionID()
	{
		return getStringProperty("subscriptionID");
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSubscriptionID(String id)
	{
		// The subscription ID is the only value this ID stores; getFields reports no further
		// fields.
		setStringProperty("subscriptionID", id);
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getFields()
	{
		// no fields
		return (new String[0]);
	}
}

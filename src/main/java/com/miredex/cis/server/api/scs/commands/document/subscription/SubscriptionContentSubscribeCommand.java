/*
 * Subscribes to a single content item or to the items matching a list of criteria by filling the
 * server binder with a subscription record. populateBinder derives a subscription ID from the
 * content ID, or failing that from the criteria. It merges that ID into the caller's subscription
 * object and then merges the subscription into the binder. It then fills in the alias type, the
 * data source and a fixed result name.
 */
package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionBasicID;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionCriteriaID;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.util.List;

/**
 * Subscribe to a content item or to the items matching a list of criteria.
 */
public class SubscriptionContentSubscribeCommand extends SCSCommand {
	/** The subscription */
	protected ISCSSubscription m_subscription = null;

	/** The content id */
	protected ISCSContentID m_contentID = null;

	/** The basic subscription criteria */
	protected List m_criteria = null;

	/** The specific dataSource */
	protected String m_dataSource = "Subscriptions";

	public String getDataSource() {
		return m_dataSource;
	}
	public void setDataSource(String dataSource) {
		m_dataSource = dataSource;
	}

	public List getCriteria() {
		return m_criteria;
	}

	public void setCriteria(List criteria) {
		m_criteria = criteria;
	}

	/**
	 * contentID property
	 */
	public ISCSContentID getContentID() {
		return m_contentID;
	}

	public void setContentID(ISCSContentID contentID) {
		m_contentID = contentID;
	}

	public ISCSSubscription getSubscription() {
		return m_subscription;
	}

	public void setSubscription(ISCSSubscription subscription) {
		m_subscription = subscription;
	}

	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);

		// Set the subscription type and ID
		if (getContentID() != null) {
			// The content ID takes precedence, so the criteria are ignored whenever both are set.
			// The subscription must be non-null in this branch and in the criteria branch, because
			// it is dereferenced without a check.
			ISCSSubscriptionBasicID subscriptionID = (ISCSSubscriptionBasicID) getObjectFactory()
					.createObject(
							ISCSSubscriptionBasicID.class);
			subscriptionID.setSubscriptionID(getContentID().getContentID());
			getSubscription().mergeObject(subscriptionID);
			// Copies the type carried by the freshly created ID onto the subscription, so the
			// record's type matches whichever ID kind was chosen.
			getSubscription().setType(subscriptionID.getSubscriptionType());
		} else if (getCriteria() != null) {
			ISCSSubscriptionCriteriaID subscriptionID = (ISCSSubscriptionCriteriaID) getObjectFactory()
					.createObject(
							ISCSSubscriptionCriteriaID.class);
			// Joins the criteria list into one comma-separated value that serves as the
			// subscription ID, for example ["a", "b"] becoming a single string.
			subscriptionID.setSubscriptionID(StringTools.toCsv(getCriteria()));
			getSubscription().mergeObject(subscriptionID);
			getSubscription().setType(subscriptionID.getSubscriptionType());
		}

		// Set the subscription information
		serverBinder.mergeObject(getSubscription());

		// Default the alias type to user
		if (serverBinder.getPropertyAsString("dSubscriptionAliasType") == null) {
			serverBinder.setProperty("dSubscriptionAliasType", "user");
		}
		if(getDataSource() != null)
			serverBinder.setProperty("dataSource", getDataSource());
		// Always written last, so it replaces any resultName set by the base binder or by the
		// merged subscription.
		serverBinder.setProperty("resultName", "USER_LIST");
		return serverBinder;
	}

}

/*
 * Removes a subscription by writing the subscription, its ID, an optional user alias, the data
 * source and a fixed result name into the server binder. A full subscription, when given, is
 * merged first, and its ID replaces whatever ID was set on the command. The ID is then merged on
 * its own.
 */
package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Unsubscribe the current user from a document which is on their subscription list.
 */
public class SubscriptionUnsubscribeCommand extends SCSCommand {
	
	/** The username */
	protected String m_userName = null;
	
	/** The specific dataSource */
	protected String m_dataSource = "Subscriptions";
	/**
	 * Replaced inside populateBinder whenever a subscription is set, so a value given to
	 * setSubscriptionID only survives when no subscription is supplied.
	 */
	protected ISCSSubscriptionID m_subscriptionID = null;	
	protected ISCSSubscription m_subscription = null;
	
	public SubscriptionUnsubscribeCommand() {
		super();
	}
 	
 	public String getDataSource() {
			return m_dataSource;
	}
	
	public void setDataSource(String dataSource)
	{
		m_dataSource = dataSource;
	}

	public ISCSSubscriptionID getSubscriptionID() {
		return m_subscriptionID;
	}

	public void setSubscriptionID(ISCSSubscriptionID subscriptionID) {
		m_subscriptionID = subscriptionID;
	}

	public ISCSSubscription getSubscription() {
		return m_subscription;
	}

	public void setSubscription(ISCSSubscription subscription) {
		m_subscription = subscription;
	}	

	public String getUserName() {
		return m_userName;
	}

	public void setUserName(String userName) {
		m_userName = userName;
	}
	
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		serverBinder = super.populateBinder(serverBinder);

		// Set the subscription type and ID
		if(getSubscription() != null)
		{
			// This overwrites the stored ID for good. If the subscription carries a null ID, an ID
			// set earlier is cleared, and the merge below is skipped.
			setSubscriptionID(getSubscription().getSubscriptionID());
			serverBinder.mergeObject(getSubscription());
		}
		
		if(getSubscriptionID() != null)
		{
			// Merged after the subscription, so it is applied on top of the properties the
			// subscription placed in the binder.
			serverBinder.mergeObject(getSubscriptionID());
		}
		
		if(getUserName() != null)
		{
			// Written only when a user name is set; otherwise any alias comes from the base binder
			// or from the merged objects.
			serverBinder.setProperty("dSubscriptionAlias",getUserName());
		}
		
		// The "Subscriptions" default is written unless the data source was set to null.
		if(getDataSource()!=null)
			serverBinder.setProperty("dataSource",getDataSource());
		
		// Set last and unconditionally, replacing any resultName written by the earlier steps.
		serverBinder.setProperty("resultName", "USER_LIST");

		return serverBinder;
	}	
}

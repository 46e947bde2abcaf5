package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class SubscriptionUpdateNotifyCommand extends SCSCommand {
    /**
     * The subscription ID property.
     */
    protected ISCSSubscriptionID m_subscriptionID = null;

    /**
     * Class constructor method.
     *
     */
    public SubscriptionUpdateNotifyCommand() {
        super();
    }

	/**
	 * Gets the subscription ID property.
	 *
	 * @return ISCSSubscriptionID The subscription ID property.
	 */
	public ISCSSubscriptionID getSubscriptionID() {
		return m_subscriptionID;
	}

	/**
	 * Sets the subscription ID property.
	 *
	 * @param subscriptionID The subscription ID property.
	 */
	public void setSubscriptionID(ISCSSubscriptionID subscriptionID) {
		m_subscriptionID = subscriptionID;
	}

	/**
	 * Adds the subscription ID to the binder only when one is set; otherwise the binder is left as
	 * the superclass filled it.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		// The superclass fills the binder first, so values merged from the ID come after it.
		serverBinder = super.populateBinder(serverBinder);
		if (getSubscriptionID() != null) {
			serverBinder.mergeObject(getSubscriptionID());
		}
		return serverBinder;
	}
}

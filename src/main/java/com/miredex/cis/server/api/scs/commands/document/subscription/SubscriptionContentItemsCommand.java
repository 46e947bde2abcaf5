package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Return a list of all items that match the specified subscription
 */
public class SubscriptionContentItemsCommand extends SCSCommand {
	/** The subscription id */
	protected ISCSSubscriptionID m_subscriptionID = null;

	/**
	 * Default constructor
	 */
	public SubscriptionContentItemsCommand() {
		super();
	}

	/**
	 * Get the subscriptionID field.
	 */
	public ISCSSubscriptionID getSubscriptionID() {
		return m_subscriptionID;
	}

	/**
	 * Set the subscriptionID field.
	 */
	public void setSubscriptionID(ISCSSubscriptionID subscriptionID) {
		m_subscriptionID = subscriptionID;
	}

	/**
	 * Base fields are populated first, so the subscription ID's values are merged on top of them.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);

		// Set the subscriptionID information
		serverBinder.mergeObject(getSubscriptionID());

		return serverBinder;
	}

	/**
	 * Requires a subscription ID with both its type and ID set.
	 */
	public void validate() throws ParameterValidationException {
		super.validate();
		// Errors are collected rather than thrown at the first failure, so one exception reports
		// every missing part; exp stays null when all checks pass.
		ParameterValidationException exp = null;

		if (getSubscriptionID() == null) {
			exp = getException(exp);
			exp.addError("subscriptionID", getErrorMessage("errorFieldRequired",
					"subscriptionID"));
		} else {
			// Type and ID are checked separately, so both missing gives two errors under the same
			// "subscriptionID" key.
			if (getSubscriptionID().getSubscriptionType() == null) {
				exp = getException(exp);
				exp.addError("subscriptionID", getErrorMessage(
						"errorPropertyOnField", new String[] { "subscriptionID",
								"subscriptionType" }));
			}
			if (getSubscriptionID().getSubscriptionID() == null) {
				exp = getException(exp);
				exp.addError("subscriptionID", getErrorMessage(
						"errorPropertyOnField", new String[] { "subscriptionID",
								"subscriptionID" }));
			}
		}
		if (exp != null) {
			throw exp;
		}
	}

}

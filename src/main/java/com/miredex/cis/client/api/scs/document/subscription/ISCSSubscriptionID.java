package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSID;

/**
 * The identifier of a subscription, either basic (one content item) or
 * criteria based.
 *
 * @see ISCSSubscriptionBasicID
 * @see ISCSSubscriptionCriteriaID
 */
public interface ISCSSubscriptionID extends ISCSID
{
    /**
     * Gets the subscription ID.
     *
     * @return The subscription ID.
     */
    public String getSubscriptionID();

    /**
     * Gets the type of the subscription.
     *
     * @return The subscription type, e.g. "Basic".
     */
    public String getSubscriptionType();
}

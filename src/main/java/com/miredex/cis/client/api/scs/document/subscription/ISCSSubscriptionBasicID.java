package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSContentID;

/**
 * The identifier of a basic subscription, a subscription to one content item.
 */
public interface ISCSSubscriptionBasicID extends ISCSContentID, ISCSSubscriptionID
{
    /**
     * Sets the subscription ID.
     *
     * @param subscriptionID The subscription ID, the content ID of the item.
     */
    public void setSubscriptionID(String subscriptionID);
}

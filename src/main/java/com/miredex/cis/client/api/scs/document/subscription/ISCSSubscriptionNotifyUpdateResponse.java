package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * The response to an update and notify subscription request.
 */
public interface ISCSSubscriptionNotifyUpdateResponse extends ISCSServerResponse
{
    /**
     * Gets the updated subscription.
     *
     * @return The subscription.
     */
    public ISCSSubscription getSubscription();
}

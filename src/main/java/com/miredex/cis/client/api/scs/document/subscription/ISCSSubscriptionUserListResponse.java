package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The subscriptions of a user.
 */
public interface ISCSSubscriptionUserListResponse extends ISCSServerResponse
{
    /**
     * Gets the subscriptions.
     *
     * @return A list of ISCSContentSubscription objects.
     */
    public List getSubscriptions();
}

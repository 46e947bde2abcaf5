package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The subscriptions to a content item.
 */
public interface ISCSSubscriptionContentListResponse extends ISCSServerResponse
{
    /**
     * Gets the subscriptions.
     *
     * @return A list of ISCSSubscription objects.
     */
    public List getSubscriptions();

    /**
     * Gets the subscription types.
     *
     * @return A list of type names, or null if none were returned.
     */
    public List getSubscriptionTypes();
}

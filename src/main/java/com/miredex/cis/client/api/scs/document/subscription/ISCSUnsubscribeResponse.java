package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The response to an unsubscribe request.
 */
public interface ISCSUnsubscribeResponse extends ISCSServerResponse
{
    /**
     * Gets the subscriptions.
     *
     * @return A list of ISCSSubscription objects.
     */
    public List getSubscriptions();
}

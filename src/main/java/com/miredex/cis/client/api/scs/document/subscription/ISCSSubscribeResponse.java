package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * The response to a subscribe request.
 */
public interface ISCSSubscribeResponse extends ISCSServerResponse
{
    /**
     * Gets the subscription returned by the server.
     *
     * @return The subscription.
     */
    public ISCSSubscription getSubscription();
}

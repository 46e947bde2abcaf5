package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The content items that match a subscription.
 */
public interface ISCSSubscriptionContentItemsResponse extends ISCSServerResponse
{
    /**
     * Gets the content items.
     *
     * @return A list of ISCSInfoContent objects.
     */
    public List getContentItems();
}

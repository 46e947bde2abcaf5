package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;

/**
 * A content based subscription: a subscription together with its content.
 */
public interface ISCSContentSubscription extends ISCSObject
{
    /**
     * Gets the subscription used to create this content subscription.
     *
     * @return The subscription.
     */
    public ISCSSubscription getSubscription();

    /**
     * Gets the content of this subscription.
     *
     * @return The content, or null if this is not a basic subscription.
     */
    public ISCSInfoContent getContent();
}

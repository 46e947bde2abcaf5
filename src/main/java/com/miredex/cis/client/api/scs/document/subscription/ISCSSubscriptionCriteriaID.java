package com.miredex.cis.client.api.scs.document.subscription;

/**
 * The identifier of a criteria based subscription.
 */
public interface ISCSSubscriptionCriteriaID extends ISCSSubscriptionID
{
    /**
     * Sets the subscription ID.
     *
     * @param id The subscription ID, the criteria as comma separated values.
     */
    public void setSubscriptionID(String id);

    /**
     * Gets the fields the criteria apply to.
     *
     * @return The field names.
     */
    public String[] getFields();
}

package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Date;

/**
 * A subscription, with the information about it.
 */
public interface ISCSSubscription extends ISCSObject
{
    /**
     * Gets the alias of the subscription, the subscriber's identity on the
     * repository.
     *
     * @return The alias.
     */
    public String getAlias();

    /**
     * Sets the alias of the subscription.
     *
     * @param alias The alias.
     */
    public void setAlias(String alias);

    /**
     * Gets the alias type of the subscription.
     *
     * @return The alias type.
     */
    public String getAliasType();

    /**
     * Sets the alias type of the subscription.
     *
     * @param aliasType The alias type.
     */
    public void setAliasType(String aliasType);

    /**
     * Gets the e-mail address of the subscriber.
     *
     * @return The e-mail address.
     */
    public String getEmail();

    /**
     * Sets the e-mail address of the subscriber.
     *
     * @param email The e-mail address.
     */
    public void setEmail(String email);

    /**
     * Gets the identifier of the subscription, a basic or a criteria
     * subscription ID depending on the subscription type.
     *
     * @return The subscription ID, or null if none is set.
     */
    public ISCSSubscriptionID getSubscriptionID();

    /**
     * Gets the type of the subscription.
     *
     * @return The type.
     */
    public String getType();

    /**
     * Sets the type of the subscription.
     *
     * @param type The type, such as "Basic".
     */
    public void setType(String type);

    /**
     * Gets the date the subscription was created.
     *
     * @return The creation date.
     */
    public Date getCreateDate();

    /**
     * Gets the date the subscription was last notified.
     *
     * @return The notify date.
     */
    public Date getNotifyDate();

    /**
     * Gets the date the subscription was last used.
     *
     * @return The used date.
     */
    public Date getUsedDate();

    /**
     * Tells whether this is a basic subscription.
     *
     * @return True if basic.
     */
    public boolean isBasicSubscription();
}

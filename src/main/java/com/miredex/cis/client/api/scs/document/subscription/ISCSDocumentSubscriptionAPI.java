package com.miredex.cis.client.api.scs.document.subscription;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

import java.util.List;

/**
 * Methods to work with document subscriptions.
 */
public interface ISCSDocumentSubscriptionAPI
{
    /**
     * Creates a new subscription object.
     */
    public ISCSSubscription _createSubscription();

    /**
     * Creates a new basic subscription ID for a content ID.
     */
    public ISCSSubscriptionBasicID _createBasicSubscriptionID(String contentID);

    /**
     * Creates a new criteria subscription ID from criteria and a type.
     */
    public ISCSSubscriptionCriteriaID _createCriteriaSubscriptionID(List criteriaList,
            String subscriptionType);

    /**
     * Gets the content items that match a subscription.
     *
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @return The content items.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionContentItemsResponse getContentForSubscription(ISCSContext SCSContext,
        ISCSSubscriptionID subscriptionID)
        throws CommandException;

    /**
     * Gets the content items that match a subscription.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @return The content items.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionContentItemsResponse getContentForSubscription(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSSubscriptionID subscriptionID)
        throws CommandException;

    /**
     * Subscribes to a content item.
     *
     * @param SCSContext The SCS context.
     * @param subscription The subscription.
     * @param contentID The content ID of the item.
     * @return The subscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscribeResponse subscribe(ISCSContext SCSContext, ISCSSubscription subscription,
        ISCSContentID contentID)
        throws CommandException;

    /**
     * Subscribes to a content item.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscription The subscription.
     * @param contentID The content ID of the item.
     * @return The subscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscribeResponse subscribe(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSSubscription subscription, ISCSContentID contentID)
        throws CommandException;

    /**
     * Subscribes by criteria.
     *
     * @param SCSContext The SCS context.
     * @param subscription The subscription.
     * @param criteria The criteria.
     * @return The subscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscribeResponse subscribe(ISCSContext SCSContext, ISCSSubscription subscription, List criteria)
        throws CommandException;

    /**
     * Subscribes by criteria.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscription The subscription.
     * @param criteria The criteria.
     * @return The subscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscribeResponse subscribe(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSSubscription subscription, List criteria)
        throws CommandException;

    /**
     * Gets the subscribers of a content item.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID of the item.
     * @return The subscriptions to the item.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionContentListResponse getContentSubscribers(ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets the subscribers of a content item.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID of the item.
     * @return The subscriptions to the item.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionContentListResponse getContentSubscribers(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets the subscribers of a content item.
     *
     * @param SCSContext The SCS context.
     * @param content The content item.
     * @return The subscriptions to the item.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionContentListResponse getContentSubscribers(ISCSContext SCSContext, ISCSContent content)
        throws CommandException;

    /**
     * Gets the subscribers of a content item.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param content The content item.
     * @return The subscriptions to the item.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionContentListResponse getContentSubscribers(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContent content)
        throws CommandException;

    /**
     * Gets the subscriptions of the current user.
     *
     * @param SCSContext The SCS context.
     * @return The subscriptions of the user.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionUserListResponse getSubscriptionsForUser(ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets the subscriptions of the current user.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @return The subscriptions of the user.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionUserListResponse getSubscriptionsForUser(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext)
        throws CommandException;

    /**
     * Unsubscribes a user from a subscription.
     *
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @param userName The user name.
     * @return The unsubscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSUnsubscribeResponse unsubscribe(ISCSContext SCSContext, ISCSSubscriptionID subscriptionID,
        String userName)
        throws CommandException;

    /**
     * Unsubscribes a user from a subscription.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @param userName The user name.
     * @return The unsubscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSUnsubscribeResponse unsubscribe(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSSubscriptionID subscriptionID, String userName)
        throws CommandException;

    /**
     * Removes a subscription.
     *
     * @param SCSContext The SCS context.
     * @param subscription The subscription.
     * @return The unsubscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSUnsubscribeResponse unsubscribe(ISCSContext SCSContext, ISCSSubscription subscription)
        throws CommandException;

    /**
     * Removes a subscription.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscription The subscription.
     * @return The unsubscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSUnsubscribeResponse unsubscribe(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSSubscription subscription)
        throws CommandException;

    /**
     * Unsubscribes all users from a subscription.
     *
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @return The unsubscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSUnsubscribeResponse unsubscribeAll(ISCSContext SCSContext, ISCSSubscriptionID subscriptionID)
        throws CommandException;

    /**
     * Unsubscribes all users from a subscription.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @return The unsubscribe response.
     * @throws CommandException If the command fails.
     */
    public ISCSUnsubscribeResponse unsubscribeAll(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSSubscriptionID subscriptionID)
        throws CommandException;

    /**
     * Updates a subscription and notifies its subscribers.
     *
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @return The notify update response.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionNotifyUpdateResponse updateAndNotifySubscription(ISCSContext SCSContext,
        ISCSSubscriptionID subscriptionID)
        throws CommandException;

    /**
     * Updates a subscription and notifies its subscribers.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param subscriptionID The subscription ID.
     * @return The notify update response.
     * @throws CommandException If the command fails.
     */
    public ISCSSubscriptionNotifyUpdateResponse updateAndNotifySubscription(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSSubscriptionID subscriptionID)
        throws CommandException;
}

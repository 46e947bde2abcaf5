/*
 * Exposes the document-subscription operations by turning each call into a named command: a method
 * fetches the command from the command facade by a fixed key, copies its arguments onto it as
 * named properties, runs it through the inherited invokeCommand, and casts the result to the
 * operation's response type. Every operation comes as a pair of overloads, and the one taking an
 * ISCSRequestModifier differs only by also setting a "requestModifier" property. The _create
 * helpers build subscription and subscription ID objects through an object factory that is fetched
 * lazily from the command application and cached per instance. The interface Class objects handed
 * to that factory are loaded by name on first use and cached in static fields shared by all
 * instances.
 */
package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscribeResponse;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionBasicID;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentItemsResponse;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentListResponse;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionCriteriaID;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionNotifyUpdateResponse;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionUserListResponse;
import com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;
import com.miredex.cis.common.util.StringTools;

import java.util.List;

/**
 * Default implementation of the ISCSDocumentSubscriptionAPI interface, simply retrieves the
 * appropriate commands from the command call factory and invokes them.
 */
public class SCSDocumentSubscriptionAPI extends BaseCommandAPI implements
  ISCSDocumentSubscriptionAPI {

  /**
   * Retrieves the object factory.
   * 
   * @return ICISAPIObjectFactory object factory being used
   */
  public ICISAPIObjectFactory getObjectFactory()
  {
    // The factory is looked up by the bean name "SCSAPIObjectFactory" only while the cached field
    // is still null, so after the first successful lookup every call reuses the same instance; if
    // getBean returns null, the field stays null and the next call asks again.
    if (m_objectFactory == null)
      m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().getBean(
        "SCSAPIObjectFactory");
    // A null factory reaches the _create helpers unchecked, and their createObject call would then
    // throw NullPointerException.
    return m_objectFactory;
  }

  /**
   * Creates a new subscription object.
   * 
   * @return ISCSSubscription object.
   */
  public ISCSSubscription _createSubscription()
  {
    // The conditional reuses the static Class if it is already set; otherwise it loads it by name
    // and stores it in the same expression, so Class.forName runs only on the first call. The cast
    // relies on the factory returning an ISCSSubscription for that interface, or a
    // ClassCastException follows.
    return (ISCSSubscription) getObjectFactory().createObject(
      SCSDocumentSubscriptionAPI.iscsSubscriptionClass != null ? SCSDocumentSubscriptionAPI.iscsSubscriptionClass
        : (SCSDocumentSubscriptionAPI.iscsSubscriptionClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription")), null, "");
  }

  /**
   * Creates a new subscription ID object. This is a helper method that ensures that the object created
   * is of the appropriate type.
   * 
   * @param contentID Content ID to use when creating this subscription ID.
   * 
   * @return ISCSSubscriptionBasicID object.
   */
  public ISCSSubscriptionBasicID _createBasicSubscriptionID(String contentID)
  {
    // Same lazy-load-and-cache pattern as _createSubscription, with its own static field, so the
    // basic ID interface is resolved once, independently of the others.
    ISCSSubscriptionBasicID id = (ISCSSubscriptionBasicID) getObjectFactory().createObject(
      SCSDocumentSubscriptionAPI.iscsSubscriptionBasicIDClass != null ? SCSDocumentSubscriptionAPI.iscsSubscriptionBasicIDClass
        : (SCSDocumentSubscriptionAPI.iscsSubscriptionBasicIDClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionBasicID")), null, "");
    // The content ID string becomes the subscription identifier as given; null or empty values are
    // not checked here and are stored as they are.
    id.setSubscriptionID(contentID);
    // The caller receives a fresh factory-made object each time; nothing is retained in this
    // class.
    return id;
  }

  /**
   * Creates a new criteria subscription ID object. This is a helper method that ensures that the object
   * created is of the appropriate type.
   * 
   * @param criteriaList List of criteria for this criteria-based subscription ID.
   * @param subscriptionType The type of the subscription.
   * 
   * @return ISCSSubscriptionCriteriaID object.
   */
  public ISCSSubscriptionCriteriaID _createCriteriaSubscriptionID(List criteriaList,
    String subscriptionType)
  {
    // Same lazy-load pattern as the other helpers, here for the criteria ID interface and its own
    // static cache field.
    ISCSSubscriptionCriteriaID id = (ISCSSubscriptionCriteriaID) getObjectFactory().createObject(
      SCSDocumentSubscriptionAPI.iscsSubscriptionCriteriaIDClass != null ? SCSDocumentSubscriptionAPI.iscsSubscriptionCriteriaIDClass
        : (SCSDocumentSubscriptionAPI.iscsSubscriptionCriteriaIDClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionCriteriaID")), null, "");
    // A criteria ID holds its criteria as a single string, so the list is flattened by
    // StringTools.toCsv before being stored. The subscriptionType argument is not used when
    // building the ID.
    id.setSubscriptionID(StringTools.toCsv(criteriaList));
    // Only the subscription ID property has been set on the returned object; any other properties
    // are whatever the factory gave it.
    return id;
  }

  /**
   * Wraps Class.forName so the inline cache expressions above can load a class without a throws
   * clause, since they sit inside method-call arguments.
   */
  static Class loadClass(String className)
  {
    try {
      // The class is resolved through Class.forName, so every name passed here must be on the
      // classpath when the method first runs.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError
      // carrying only the message text, so the original exception is not attached as a cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Per-instance cache filled by getObjectFactory; two instances of this API each look up the
   * factory once.
   */
  private ICISAPIObjectFactory m_objectFactory = null;
  /**
   * Static caches start null and are filled by the first call that needs them, then shared by all
   * instances. If two threads race, both store the Class that Class.forName returns for the same
   * name, so the stored value is the same either way.
   */
  static Class iscsSubscriptionClass;
  static Class iscsSubscriptionBasicIDClass;
  static Class iscsSubscriptionCriteriaIDClass;

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getContentForSubscription(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID)
   */
  public ISCSSubscriptionContentItemsResponse getContentForSubscription(ISCSContext SCSContext, ISCSSubscriptionID subscriptionID)
    throws CommandException
  {
    // The command key must match a command known to the facade exactly; the property names set
    // below are the names that command reads, so renaming either side breaks the call.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getContentForSubscription");
    command.setProperty("SCSContext", SCSContext);
    // The subscription ID is passed as the object itself, so whichever ID type the caller built
    // (basic or criteria) reaches the command unchanged.
    command.setProperty("subscriptionID", subscriptionID);
    // Any CommandException from the command propagates to the caller; a result of another type
    // would fail this cast with ClassCastException.
    return (ISCSSubscriptionContentItemsResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getContentForSubscription(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID)
   */
  public ISCSSubscriptionContentItemsResponse getContentForSubscription(
      ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSSubscriptionID subscriptionID) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getContentForSubscription");
    // The request modifier is the only extra property compared with the two-argument overload; the
    // command key and the other properties are identical.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    return (ISCSSubscriptionContentItemsResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#subscribe(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSSubscribeResponse subscribe(ISCSContext SCSContext, ISCSSubscription subscription, ISCSContentID contentID) throws CommandException
  {
    // The content-based subscribe sets "contentID"; the criteria overloads below use the same
    // command key but set "criteria" instead, so only the property set tells the command which
    // kind of subscription is meant.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.subscribe");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscription", subscription);
    // The content ID is passed through without checks, so a null value reaches the command as
    // null.
    command.setProperty("contentID", contentID);
    return (ISCSSubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#subscribe(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSSubscribeResponse subscribe(ISCSRequestModifier requestModifier,
      ISCSContext SCSContext, ISCSSubscription subscription,
      ISCSContentID contentID) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.subscribe");
    // Same as the three-argument content subscribe plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscription", subscription);
    command.setProperty("contentID", contentID);
    return (ISCSSubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#subscribe(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription, java.util.List)
   */
  public ISCSSubscribeResponse subscribe(ISCSContext SCSContext, ISCSSubscription subscription, List criteria) throws CommandException
  {
    // The criteria list is handed over as the raw List, unlike _createCriteriaSubscriptionID,
    // which flattens a list into one string.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.subscribe");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscription", subscription);
    // No "contentID" property is set on this path, so the command receives only the criteria for
    // identifying what to subscribe to.
    command.setProperty("criteria", criteria);
    return (ISCSSubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#subscribe(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription, java.util.List)
   */
  public ISCSSubscribeResponse subscribe(ISCSRequestModifier requestModifier,
      ISCSContext SCSContext, ISCSSubscription subscription, List criteria)
    throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.subscribe");
    // Same as the three-argument criteria subscribe plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscription", subscription);
    command.setProperty("criteria", criteria);
    return (ISCSSubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getContentSubscribers(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSSubscriptionContentListResponse getContentSubscribers(ISCSContext SCSContext, ISCSContentID contentID) throws CommandException
  {
    // Subscribers can be looked up either by content ID here or by a full content object in the
    // overloads below; both use one command key and differ only in whether "contentID" or
    // "content" is set.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getContentSubscribers");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("contentID", contentID);
    return (ISCSSubscriptionContentListResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getContentSubscribers(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSSubscriptionContentListResponse getContentSubscribers(
      ISCSRequestModifier requestModifier, ISCSContext SCSContext,
      ISCSContentID contentID) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getContentSubscribers");
    // Same as the two-argument contentID lookup plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("contentID", contentID);
    return (ISCSSubscriptionContentListResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getContentSubscribers(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContent)
   */
  public ISCSSubscriptionContentListResponse getContentSubscribers(ISCSContext SCSContext, ISCSContent content) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getContentSubscribers");
    command.setProperty("SCSContext", SCSContext);
    // Here the whole content object is passed under "content" rather than an identifier under
    // "contentID".
    command.setProperty("content", content);
    return (ISCSSubscriptionContentListResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getContentSubscribers(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContent)
   */
  public ISCSSubscriptionContentListResponse getContentSubscribers(
      ISCSRequestModifier requestModifier, ISCSContext SCSContext,
      ISCSContent content) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getContentSubscribers");
    // Same as the two-argument content-object lookup plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("content", content);
    return (ISCSSubscriptionContentListResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getSubscriptionsForUser(com.miredex.cis.client.api.scs.context.ISCSContext)
   */
  public ISCSSubscriptionUserListResponse getSubscriptionsForUser(ISCSContext SCSContext) throws CommandException
  {
    // No user argument exists; the context is the only property set, so whatever identifies the
    // user must come from the command's handling of that context.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getSubscriptionsForUser");
    command.setProperty("SCSContext", SCSContext);
    return (ISCSSubscriptionUserListResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#getSubscriptionsForUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
   */
  public ISCSSubscriptionUserListResponse getSubscriptionsForUser(
      ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.getSubscriptionsForUser");
    // Same as the single-argument version plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    return (ISCSSubscriptionUserListResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#unsubscribe(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID, java.lang.String)
   */
  public ISCSUnsubscribeResponse unsubscribe(ISCSContext SCSContext, ISCSSubscriptionID subscriptionID, String userName) throws CommandException
  {
    // Unsubscribing by ID also sets "userName"; a null user name is passed to the command
    // unchanged.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.unsubscribe");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    command.setProperty("userName", userName);
    return (ISCSUnsubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#unsubscribe(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID, java.lang.String)
   */
  public ISCSUnsubscribeResponse unsubscribe(ISCSRequestModifier requestModifier,
      ISCSContext SCSContext, ISCSSubscriptionID subscriptionID, String userName)
    throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.unsubscribe");
    // Same as the three-argument unsubscribe by ID plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    command.setProperty("userName", userName);
    return (ISCSUnsubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#unsubscribe(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription)
   */
  public ISCSUnsubscribeResponse unsubscribe(ISCSContext SCSContext, ISCSSubscription subscription) throws CommandException
  {
    // This overload sets "subscription" instead of "subscriptionID" and "userName", under the same
    // command key as the ID-based unsubscribe.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.unsubscribe");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscription", subscription);
    return (ISCSUnsubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#unsubscribe(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription)
   */
  public ISCSUnsubscribeResponse unsubscribe(ISCSRequestModifier requestModifier,
      ISCSContext SCSContext, ISCSSubscription subscription) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.unsubscribe");
    // Same as the two-argument unsubscribe by subscription object plus the request modifier
    // property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscription", subscription);
    return (ISCSUnsubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#unsubscribeAll(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID)
   */
  public ISCSUnsubscribeResponse unsubscribeAll(ISCSContext SCSContext, ISCSSubscriptionID subscriptionID) throws CommandException
  {
    // Uses its own command key, distinct from the single unsubscribe, and takes no user name; only
    // the context and the subscription ID are set.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.unsubscribeAll");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    return (ISCSUnsubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#unsubscribeAll(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID)
   */
  public ISCSUnsubscribeResponse unsubscribeAll(
      ISCSRequestModifier requestModifier, ISCSContext SCSContext,
      ISCSSubscriptionID subscriptionID) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.unsubscribeAll");
    // Same as the two-argument unsubscribeAll plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    return (ISCSUnsubscribeResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#updateAndNotifySubscription(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID)
   */
  public ISCSSubscriptionNotifyUpdateResponse updateAndNotifySubscription(
      ISCSContext SCSContext, ISCSSubscriptionID subscriptionID) throws CommandException
  {
    // Sets the same two properties as unsubscribeAll but goes to the update-and-notify command and
    // returns the notify-update response type.
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.updateAndNotifySubscription");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    return (ISCSSubscriptionNotifyUpdateResponse) this.invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI#updateAndNotifySubscription(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID)
   */
  public ISCSSubscriptionNotifyUpdateResponse updateAndNotifySubscription(
      ISCSRequestModifier requestModifier, ISCSContext SCSContext,
      ISCSSubscriptionID subscriptionID) throws CommandException
  {
    ICommand command = this.getCommandFacade().getCommand("active.document.subscription.updateAndNotifySubscription");
    // Same as the two-argument updateAndNotifySubscription plus the request modifier property.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("subscriptionID", subscriptionID);
    // As with every operation here, the cast assumes the command returns the matching response
    // type, and CommandException passes straight to the caller.
    return (ISCSSubscriptionNotifyUpdateResponse) this.invokeCommand(command);
  }

}

package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID;
import com.miredex.cis.client.api.scs.impl.SCSAPIUtil;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.common.util.StringTools;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Default implementation of the ISCSSubscription interface, to represent a subscription and store
 * information about that subscription.
 */
public class SCSSubscription extends SCSPropertiesObject implements
  ISCSSubscription {

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.impl.SCSObject#_getBundleList(java.util.List)
   */
  protected List _getBundleList(List bundleList)
  {
    // The subscription bundle is inserted at index 0 so its entries take precedence over those
    // from superclass bundles.
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }

  /**
   * Applies a filter for outgoing merge operations for this object by
   * setting the standard property filter.
   * 
   * @param sourceObject The object that the filter is to be applied to.
   */
  protected void applyMergeFilterForDataBinder(ISCSObject sourceObject)
  {
    // The source object is not used; the same standard filter is applied for every merge.
    setPropertyFilter(SCSAPIUtil.createStandardFilter());
  }

  //User interaction routines   
  /**
   * Retrieves the alias of the subscription (the subscriber's identity on
   * the repository), if one is set.
   * 
   * @return The alias of the subscription, also referred to as a user name.
   */
  public String getAlias()
  {
    return getStringProperty("alias");
  }

  /**
   * Sets the alias of the subscription to the alias given.
   * 
   * @param alias The alias to set for this subscription.
   */
  public void setAlias(String alias)
  {
    setStringProperty("alias", alias);
  }

  /**
   * Retrieves the alias type of the subscription, if one is set.
   * 
   * @return The alias type of the subscription.
   */
  public String getAliasType()
  {
    return getStringProperty("aliasType");
  }

  /**
   * Sets the alias type for this subscription to the alias type given.
   * 
   * @param aliasType The alias type for this subscription.
   */
  public void setAliasType(String aliasType)
  {
    setStringProperty("aliasType", aliasType);
  }

  /**
   * Retrieves the e-mail address of the subscriber in this subscription,
   * if one is set.
   * 
   * @return The e-mail address of the subscriber.
   */
  public String getEmail()
  {
    return getStringProperty("email");
  }

  /**
   * Sets the e-mail address of the user in this subscription to the e-mail
   * address given.
   * 
   * @param email The e-mail address to set for this subscription.
   */
  public void setEmail(String email)
  {
    setStringProperty("email", email);
  }

  //Functional methods
  /**
   * Retrieves the subscriptionID associated with this subscription.
   * The type of subscription ID returned will be a basic subscription
   * identifier if this is a basic subscription, or a criteria subscription
   * ID otherwise.
   * 
   * @return A ISCSSubscriptionID object representing the identifier of this
   *         subscription or null if no ID exists. The type of
   *         subscriptionID returned will match the subscription type.
   */
  public ISCSSubscriptionID getSubscriptionID()
  {
    ISCSSubscriptionID id = null;
    // The subscription ID is read with the second argument false, and an empty or missing value
    // yields a null ID.
    String sid = getStringProperty("subscriptionID", false);

    if (!StringTools.isEmpty(sid)) {
      // The type comparison ignores case, so "basic" and "BASIC" also produce a basic ID; any
      // other or missing type yields a criteria ID.
      if ("Basic".equalsIgnoreCase(getType()))
        id = (ISCSSubscriptionID)copyObject(
          SCSSubscription.iscsSubscriptionBasicIDClass != null ? SCSSubscription.iscsSubscriptionBasicIDClass
            : (SCSSubscription.iscsSubscriptionBasicIDClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionBasicID")));
      else
        id = (ISCSSubscriptionID)copyObject(
          SCSSubscription.iscsSubscriptionCriteriaIDClass != null ? SCSSubscription.iscsSubscriptionCriteriaIDClass
            : (SCSSubscription.iscsSubscriptionCriteriaIDClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionCriteriaID")));
    }

    return id;
  }

  /**
   * Retrieve the type of the subscription. The type indicates whether the
   * subscription is a basic subscription or criteria-based subscription.
   * 
   * @return A String indicating the type of this subscription.
   */
  public String getType()
  {
    return getStringProperty("type");
  }

  /**
   * Sets the type of the subscription to the type specified.
   * 
   * @param type The type to set for this subscription, such as "Basic"
   */
  public void setType(String type)
  {
    setStringProperty("type", type);
  }

  /**
   * Retrieves the date that this subscription was created.
   * 
   * @return A Date object representing the date this subscription was
   *         created.
   */
  public Date getCreateDate()
  {
    return getDateProperty("createDate");
  }

  /**
   * Retrieves the date that this subscription was last used for a
   * notification.
   * 
   * @return A Date object representing the date this subscription was last
   *         notified.
   */
  public Date getNotifyDate()
  {
    return getDateProperty("notifyDate");
  }

  /**
   * Retrieves the date that this subscription was last used.
   * 
   * @return A Date object representing the date this subscription was last
   *         used.
   */
  public Date getUsedDate()
  {
    return getDateProperty("usedDate");
  }

  /**
   * Checks to see if this subscription is a basic subscription.
   * 
   * @return True if this is a basic subscription, false otherwise.
   */
  public boolean isBasicSubscription()
  {
    // Uses the same case-insensitive "Basic" check as getSubscriptionID, keeping the two
    // consistent.
    return "Basic".equalsIgnoreCase(getType());
  }
  /**
   * Loaded when the class initialises; a missing bundle throws MissingResourceException and
   * prevents the class from loading.
   */
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.activesubscription");

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class iscsSubscriptionBasicIDClass;
  static Class iscsSubscriptionCriteriaIDClass;

}

package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.document.subscription.ISCSContentSubscription;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

/**
 * Default implementation of the ISCSContentSubscription interface, to represent a content-based subscription
 * and store information about that subscription.
 */
public class SCSContentSubscription extends SCSPropertiesObject 
  implements ISCSContentSubscription {

  /**
   * Retrieves subscription information based on the subscription that was
   * used to create this content subscription.
   * 
   * @return A ISCSSubscription representing the subscription used to create
   *         this content subscription.
   */
  public ISCSSubscription getSubscription()
  {
    // The Class object is looked up once by name and cached in a static field; concurrent first
    // calls may both load it, which is harmless since Class.forName returns the same class.
    return (ISCSSubscription)copyObject(
      SCSContentSubscription.iscsSubscriptionClass != null ? SCSContentSubscription.iscsSubscriptionClass
        : (SCSContentSubscription.iscsSubscriptionClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription")));
  }
  
  /**
   * Retrieves the content associated with this content subscription. If this
   * is not a basic subscription, it will return null.
   * 
   * @return A ISCSInfoContent representing the content of this subscription
   *         or null if this is not a basic subscription.
   */
  public ISCSInfoContent getContent()
  {
    ISCSInfoContent info = null;
    // The content is only copied for basic subscriptions; criteria subscriptions have no single
    // content item, so null is returned for them.
    if (getSubscription().isBasicSubscription())
      info = (ISCSInfoContent)copyObject(
        SCSContentSubscription.iscsInfoContentClass != null ? SCSContentSubscription.iscsInfoContentClass
          : (SCSContentSubscription.iscsInfoContentClass = loadClass("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent")));
    return info;
  }
  
  /**
   * Converts a missing class into NoClassDefFoundError so callers need not handle a checked
   * ClassNotFoundException; the class names used here are interfaces expected on the classpath.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class iscsSubscriptionClass;
  static Class iscsInfoContentClass;
  
}

package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionBasicID;
import com.miredex.cis.client.api.scs.impl.SCSContentID;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Default implementation of the ISCSSubscriptionBasicID type. This class is primarily a data holding class, encapsulating
 * the results of a subscription ID-based operation.
 */
public class SCSSubscriptionBasicID extends SCSContentID implements
  ISCSSubscriptionBasicID {

  /**
   * The ID bundle is loaded once per class load and prepended in _getBundleList.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.activesubscriptionid");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    // Added at index 0 so these entries override those from the SCSContentID bundle list.
    bundleList.add(0, s_res);
    return bundleList; 
  }

  /**
   * Retrieves the type of content ID, indicating the type of content
   * identifier. For a basic subscription ID, that is 1.
   * 
   * @return Integer value specifying the type of content ID used to identify
   *         this object.
   */
  public int getType()
  {
    // Fixed type code for basic subscription IDs.
    return 1;
  }

  /**
   * Simply returns the type of subscription.
   * 
   * @return "Basic", the type of subscription identifier this is
   */
  public String getSubscriptionType()
  {
    // Matches the "Basic" type string checked by SCSSubscription, compared there without regard to
    // case.
    return "Basic";
  }

  /**
   * Retrieves the subscriptionID (the subscription's identifier) for this
   * {@link ISCSSubscriptionBasicID}.
   * 
   * @return The subscriptionID of this basic subscription ID, a String.
   */
  public String getSubscriptionID()
  {
    return getStringProperty("subscriptionID");
  }

  /**
   * Sets the subscription identifier (the subscriptionID) for this
   * {@link ISCSSubscriptionBasicID} object to use in operations.
   * 
   * @param subscriptionID The subscriptionID of this basic subscription ID.
   */
  public void setSubscriptionID(String subscriptionID)
  {
    setStringProperty("subscriptionID", subscriptionID);
  }

}

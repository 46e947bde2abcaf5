package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentItemsResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Default implementation of the ISCSSubscriptionContentItemsResponse interface. This class is primarily a
 * data holding class, encapsulating the results of a subscription-related information content API.
 */
public class SCSSubscriptionContentItemsResponse extends SCSServerResponse
  implements ISCSSubscriptionContentItemsResponse {

  /**
   * This bundle is added ahead of the server response bundles so its entries take precedence.
   */
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.subscription.resources.subscriptioncontentitemsresponse");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }

  /**
   * Retrieves the content items from this operation, read from the
   * "contentItems" result set.
   * 
   * @return List of ISCSInfoContent objects.
   */
  public List getContentItems()
  {
    // Each row of the "contentItems" result set is returned as an ISCSInfoContent element.
    return getResultSet("contentItems",
      SCSSubscriptionContentItemsResponse.iscsInfoContentClass != null ? SCSSubscriptionContentItemsResponse.iscsInfoContentClass
      : (SCSSubscriptionContentItemsResponse.iscsInfoContentClass = loadClass("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent")));
  }
  
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class iscsInfoContentClass;
}

package com.miredex.cis.client.api.scs.document.subscription.impl;

import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscribeResponse;
import com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

/**
 * Default implementation of the ISCSSubscribeResponse interface, to encapsulate the
 * results of a subscription action.
 */
public class SCSSubscribeResponse extends SCSServerResponse implements
  ISCSSubscribeResponse {

  /**
   * Retrieves an ISCSSubscription object encapsulating the information
   * necessary to identify this subscription to the server.
   * 
   * @return ISCSSubscription object that was returned from the server
   */
  public ISCSSubscription getSubscription()
  {
    // The subscription is copied out of this response's properties as a new object of the
    // requested interface type.
    return (ISCSSubscription)copyObject(
      SCSSubscribeResponse.iscsSubscriptionClass != null ? SCSSubscribeResponse.iscsSubscriptionClass
        : (SCSSubscribeResponse.iscsSubscriptionClass = loadClass("com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription")));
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
  static Class iscsSubscriptionClass;
}

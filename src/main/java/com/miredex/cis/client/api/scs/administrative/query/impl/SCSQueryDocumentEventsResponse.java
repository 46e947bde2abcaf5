/*
 * A server response whose only added content is the "documentEvents" result set. That result set
 * is returned as a List, and its row type is given by the ISCSDocumentEventData interface. This
 * class's resource bundle is placed first in the inherited bundle list.
 */
package com.miredex.cis.client.api.scs.administrative.query.impl;

import com.miredex.cis.client.api.scs.administrative.query.ISCSQueryDocumentEventsResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of the Document Events response containing a list of ISCSDocumentEventData objects.
 */
public class SCSQueryDocumentEventsResponse extends SCSServerResponse implements ISCSQueryDocumentEventsResponse
{
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.administrative.query.resources.querydocumenteventsresponse");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      bundleList.add(0, s_res);
      return bundleList;
   }

   public List getDocumentEvents()
   {
      // The interface Class is loaded by name on the first call and kept in
      // documentEventDataClass. getResultSet receives that Class together with the result set
      // name.
      return getResultSet("documentEvents", (documentEventDataClass == null) ? (documentEventDataClass = loadClass("com.miredex.cis.client.api.scs.administrative.query.ISCSDocumentEventData")) : documentEventDataClass);
   }
   static Class documentEventDataClass;

   static Class loadClass(String className)
   {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException exception)
      {
        // A missing interface becomes an unchecked NoClassDefFoundError, so getDocumentEvents
        // declares no checked exception.
        throw new NoClassDefFoundError(exception.getMessage());
      }
   }

}

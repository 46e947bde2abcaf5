/*
 * A server response that returns the single row of the "content" result set typed as ISCSContent.
 * Its own resource bundle is put ahead of the inherited ones.
 */
package com.miredex.cis.client.api.scs.component.cis.impl;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.component.cis.ISCSCISDocInfoResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of the GetDocumentInformation response returning meta-data about a document.
 */
public class SCSCISDocInfoResponse extends SCSServerResponse implements ISCSCISDocInfoResponse
{
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.cis.resources.cisdocinforesponse");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      bundleList.add(0, s_res);
      return bundleList;
   }

   public ISCSContent getContent()
   {
      // getResultSetSingleRow receives the ISCSContent Class, which is resolved through loadClass
      // on the first call and cached in contentClass.
      return (ISCSContent) getResultSetSingleRow("content", (contentClass == null) ? (contentClass = loadClass("com.miredex.cis.client.api.scs.ISCSContent")) : contentClass);
   }
   static Class contentClass;

   static Class loadClass(String className)
   {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException exception)
      {
        // The checked lookup failure is turned into an Error, so getContent can stay free of
        // throws clauses.
        throw new NoClassDefFoundError(exception.getMessage());
      }
   }

}

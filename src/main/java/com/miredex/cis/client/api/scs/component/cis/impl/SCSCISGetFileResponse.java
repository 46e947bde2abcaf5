/*
 * Extends the file-location response: getFileLocation is inherited, and getContent adds the single
 * row of the "content" result set typed as ISCSInfoContent. Because this class's bundle goes to
 * index 0 after the parent's, the list reads cisgetfileresponse, then cisfilelocationresponse,
 * then the server-response bundles.
 */
package com.miredex.cis.client.api.scs.component.cis.impl;

import com.miredex.cis.client.api.scs.component.cis.ISCSCISGetFileResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of the file location response returning meta-data about a particular
 * document information file.
 */
public class SCSCISGetFileResponse extends SCSCISFileLocationResponse implements ISCSCISGetFileResponse
{
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.cis.resources.cisgetfileresponse");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      bundleList.add(0, s_res);
      return bundleList;
   }

   public ISCSInfoContent getContent()
   {
      // The ISCSInfoContent Class is loaded by name on the first call and cached in
      // infoContentClass before it is passed to getResultSetSingleRow.
      return (ISCSInfoContent) getResultSetSingleRow("content", (infoContentClass == null) ? (infoContentClass = loadClass("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent")) : infoContentClass);
   }
   static Class infoContentClass;

   /**
    * This static loadClass hides the one declared in SCSCISFileLocationResponse, and both behave
    * the same way.
    */
   static Class loadClass(String className)
   {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException exception)
      {
        throw new NoClassDefFoundError(exception.getMessage());
      }
   }

}

/*
 * A server response that returns the single row of the "fileLocation" result set typed as
 * ISCSFileLocation. The interface Class is resolved once and cached, and this class's bundle is
 * inserted ahead of the bundles from SCSServerResponse.
 */
package com.miredex.cis.client.api.scs.component.cis.impl;

import com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse;
import com.miredex.cis.client.api.scs.component.cis.ISCSFileLocation;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of the file location response returning meta-data about a file on the server
 */
public class SCSCISFileLocationResponse extends SCSServerResponse implements ISCSCISFileLocationResponse
{
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.cis.resources.cisfilelocationresponse");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      // SCSCISGetFileResponse extends this class and also inserts its bundle at index 0. Its
      // bundle list therefore ends up ordered as the getfile bundle, then this file-location
      // bundle, then whatever SCSServerResponse supplies.
      bundleList.add(0, s_res);
      return bundleList;
   }

   public ISCSFileLocation getFileLocation()
   {
      // fileLocationClass is filled on the first call and reused afterward.
      return (ISCSFileLocation) getResultSetSingleRow("fileLocation", (fileLocationClass == null) ? (fileLocationClass = loadClass("com.miredex.cis.client.api.scs.component.cis.ISCSFileLocation")) : fileLocationClass);
   }
   static Class fileLocationClass;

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

/*
 * Provides a read-only view of one document event entry on top of SCSPropertiesObject. Scalar
 * fields such as action, user, security group and action date come straight from named properties.
 * The document and content IDs are produced through copyObject and are reported as null when their
 * inner ID value is missing. The Class objects for both ID interfaces are resolved by name once
 * and cached in static fields.
 */
package com.miredex.cis.client.api.scs.administrative.query.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.administrative.query.ISCSDocumentEventData;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of a document event entry, containing a subset of metadata in the History table.
 */
public class SCSDocumentEventData extends SCSPropertiesObject implements ISCSDocumentEventData
{
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.administrative.query.resources.documentevent");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      // The bundle is inserted at index 0 after super has filled the list, so this class's bundle
      // comes before every bundle the parent chain added.
      bundleList.add(0, s_res);
      return bundleList;
   }

   public ISCSDocumentID getDocumentID()
   {
      // The ISCSDocumentID Class is loaded on the first call and stored in documentIDClass, so
      // later calls skip the lookup.
      ISCSDocumentID documentID = (ISCSDocumentID) copyObject((documentIDClass == null) ? (documentIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSDocumentID")) : documentIDClass);
      // An object whose getDocumentID() is null counts as having no ID, so callers get null rather
      // than an empty ID object.
      if (documentID.getDocumentID() == null)
        return null;
      else
        return documentID;
   }
   static Class documentIDClass;

   public ISCSContentID getContentID()
   {
      // Applies the same lazy Class caching and null-ID rule as getDocumentID, using ISCSContentID
      // and getContentID().
      ISCSContentID contentID = (ISCSContentID) copyObject((contentIDClass == null) ? (contentIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSContentID")) : contentIDClass);
      if (contentID.getContentID() == null)
        return null;
      else
        return contentID;
   }
   static Class contentIDClass;

   public String getSecurityGroup()
   {
      return getStringProperty("securityGroup");
   }

   public String getAction()
   {
      return getStringProperty("action");
   }

   public String getRevisionClassID()
   {
      return getStringProperty("revisionClassID");
   }

   public Date getActionDate()
   {
      return getDateProperty("actionDate");
   }

   public long getActionMillis()
   {
      // 0 is passed as the fallback argument for the actionMillis property.
      return getLongProperty("actionMillis", 0);
   }

   public String getUser()
   {
      return getStringProperty("user");
   }

   static Class loadClass(String className)
   {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException exception)
      {
        // ClassNotFoundException is a checked exception. Rethrowing it as NoClassDefFoundError,
        // which is an Error, lets the getters call loadClass without a try block.
        throw new NoClassDefFoundError(exception.getMessage());
      }
   }

}

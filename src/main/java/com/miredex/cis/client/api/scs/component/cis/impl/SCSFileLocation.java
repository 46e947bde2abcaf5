/*
 * Read-only accessors over a file location's string properties: relative path, server, weblayout
 * and vault roots, an MD5 value and a location type. The three file-kind checks each compare
 * locationType against a fixed string. At most one of them is true, and all three are false when
 * the type is absent or holds any other value.
 */
package com.miredex.cis.client.api.scs.component.cis.impl;

import com.miredex.cis.client.api.scs.component.cis.ISCSFileLocation;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementation of file location meta-data.
 */
public class SCSFileLocation extends SCSPropertiesObject implements ISCSFileLocation
{
   public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.cis.resources.filelocation");
   protected List _getBundleList(List bundleList)
   {
      bundleList = super._getBundleList(bundleList);
      bundleList.add(0, s_res);
      return bundleList;
   }

   public String getRelativePath()
   {
      return getStringProperty("relativePath");
   }

   public String getServerRoot()
   {
      return getStringProperty("serverRoot");
   }

   public String getMD5()
   {
      return getStringProperty("md5");
   }

   public String getWeblayoutRoot()
   {
      return getStringProperty("weblayoutRoot");
   }

   public String getVaultRoot()
   {
      return getStringProperty("vaultRoot");
   }

   public String getLocationType()
   {
      return getStringProperty("locationType");
   }

   public boolean isWeblayoutFile()
   {
      // Calling equals on the literal makes a null locationType return false instead of throwing.
      // The match is case-sensitive, so "Weblayout" does not match.
      return "weblayout".equals(getLocationType());
   }

   public boolean isVaultFile()
   {
      // Returns true only for the exact value "vault".
      return "vault".equals(getLocationType());
   }

   public boolean isRootFile()
   {
      // Returns true only for the exact value "root".
      return "root".equals(getLocationType());
   }

}

/*
 * Exposes one search hit on top of the inherited content fields: summary, verityKey, URL, gif,
 * webCGIRoot, score and three file sizes, all read from stored properties. The numeric fields
 * default to 0, and this class's resource bundle is placed first.
 */
package com.miredex.cis.client.api.scs.search.impl;

import com.miredex.cis.client.api.scs.impl.SCSContent;
import com.miredex.cis.client.api.scs.search.ISCSSearchResult;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSearchResult
  extends SCSContent
  implements ISCSSearchResult
{
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.search.resources.searchresult");
  
  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    // Inserting at index 0 puts this bundle ahead of every bundle the parent chain added.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  public String getSummary()
  {
    return getStringProperty("summary");
  }
  
  public String getVerityKey()
  {
    return getStringProperty("verityKey");
  }
  
  public String getURL()
  {
    return getStringProperty("URL");
  }
  
  public String getGif()
  {
    return getStringProperty("gif");
  }
  
  public float getScore()
  {
    // A missing score reads as 0.0F, so it cannot be told apart from a real zero score.
    return getFloatProperty("score", 0.0F);
  }
  
  public long getAlternateFileSize()
  {
    // Sizes are read as long and default to 0L when absent, as are the web and vault sizes.
    return getLongProperty("alternateFileSize", 0L);
  }
  
  public String getWebCGIRoot()
  {
    return getStringProperty("webCGIRoot");
  }
  
  public long getWebFileSize()
  {
    return getLongProperty("webFileSize", 0L);
  }
  
  public long getVaultFileSize()
  {
    return getLongProperty("vaultFileSize", 0L);
  }
}

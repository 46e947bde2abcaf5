/*
 * Represents one dynamic converter template. It reads its template type as a property and builds
 * its content ID by copying its properties into a lazily loaded ID type.
 */
package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConverterTemplate;
import com.miredex.cis.client.api.scs.impl.SCSItem;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSDynamicConverterTemplate extends SCSPropertiesObject implements ISCSDynamicConverterTemplate
{
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.dynamicconvertertemplate");
  static Class contentIdClass;

  /**
   * After the superclass fills the list, this bundle goes to index 0 and SCSItem's bundle to index
   * 1, so both sit ahead of the inherited bundles in that order.
   */
  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    bundleList.add(1, SCSItem.s_res);
    return bundleList;
  }

  public ISCSContentID getContentID()
  {
    ISCSContentID id = (ISCSContentID)copyObject(contentIdClass == null ? (contentIdClass = loadClass("com.miredex.cis.client.api.scs.ISCSContentID")) : contentIdClass);
    // An ID copy with no content ID value is reported as null.
    if (id.getContentID() == null) {
      return null;
    }
    return id;
  }

  public String getTemplateType()
  {
    return getStringProperty("templateType");
  }

  static Class loadClass(String fSClass)
  {
    try
    {
      return Class.forName(fSClass);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

/*
 * Describes a server field by its name and a type string. The four is...Type checks each compare
 * that string against one literal, so at most one of them is true.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSFieldType;

import java.util.List;
import java.util.ResourceBundle;

public class SCSFieldType extends SCSPropertiesObject
  implements ISCSFieldType
{
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.resources.serverfieldtype");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    // This class's bundle goes ahead of the bundles supplied by SCSPropertiesObject.
    bundleList.add(0, s_res);
    return bundleList;
  }

  public String getName()
  {
    return getStringProperty("name");
  }

  public void setName(String name)
  {
    setStringProperty("name", name);
  }

  public String getType()
  {
    return getStringProperty("type");
  }

  public void setType(String type)
  {
    setStringProperty("type", type);
  }

  public boolean isIntType()
  {
    // The comparison is exact and case-sensitive, so "Int" gives false. A null type makes all four
    // checks false instead of throwing.
    return "int".equals(getType());
  }

  public boolean isDateType()
  {
    return "date".equals(getType());
  }

  public boolean isMemoType()
  {
    return "memo".equals(getType());
  }

  public boolean isTextType()
  {
    return "text".equals(getType());
  }
}

package com.miredex.cis.client.api.scs.document.impl;

import com.miredex.cis.client.api.scs.document.ISCSDocFormat;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * This object represents the container for a document format that the response can encapsulate. The following table
 * describes the fields of this class. The field labels are loaded from the resource bundle
 * <code>activedocformat</code>, and further fields are inherited from the super objects.
 * <table border="1">
 * <tr><th>Field</th>
 * <th>Field Description</th></tr>
 * <tr>
 * <td><code>conversion</code></td>
 * <td>the conversion type</td>
 * </tr>
 * <tr>
 * <td><code>description</code></td>
 * <td>the description of the format</td>
 * </tr>
 * <tr>
 * <td><code>format</code></td>
 * <td>the document format type</td>
 * </tr>
 * </table>
 *
 * @see ISCSDocFormat
 */

public class SCSDocFormat extends SCSPropertiesObject implements ISCSDocFormat {

  /**
   * The standard resource bundle name. It has a value of
   * <code>com.miredex.cis.client.api.scs.document.resources.activedocformat</code>
   */
  protected static ResourceBundle s_res = ResourceBundle
      .getBundle("com.miredex.cis.client.api.scs.document.resources.activedocformat"); //$NON-NLS-1$

  /**
   * {@inheritDoc}
   */
  protected List _getBundleList(List bundleList) {
    // The superclass builds the base list first, so this bundle can be inserted ahead of it.
    bundleList = super._getBundleList(bundleList);
    // Index 0 makes the activedocformat labels win over inherited labels with the same key.
    bundleList.add(0, s_res);
    return bundleList;
  }

  /**
   * {@inheritDoc}
   */
  public String getConversion() {
    // Each getter reads one property by key. The key must match the field name listed in the class
    // table.
    return getStringProperty("conversion"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getDescription() {
    return getStringProperty("description"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getFormat() {
    return getStringProperty("format"); //$NON-NLS-1$
  }
}

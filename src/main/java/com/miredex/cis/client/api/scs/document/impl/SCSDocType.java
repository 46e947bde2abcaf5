package com.miredex.cis.client.api.scs.document.impl;

import com.miredex.cis.client.api.scs.document.ISCSDocType;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * This object represents the container for a document type that the response can encapsulate. The following table
 * describes the fields of this class. The field labels are loaded from the resource bundle
 * <code>activedoctype</code>, and further fields are inherited from the super objects.
 * <table border="1">
 * <tr><th>Field</th>
 * <th>Field Description</th></tr>
 * <tr>
 * <td><code>description</code></td>
 * <td>the document type description</td>
 * </tr>
 * <tr>
 * <td><code>documentType</code></td>
 * <td>the document type</td>
 * </tr>
 * <tr>
 * <td><code>gif</code></td>
 * <td>the document type icon</td>
 * </tr>
 * </table>
 *
 * @see ISCSDocType
 */

public class SCSDocType extends SCSPropertiesObject implements ISCSDocType {

  /**
   * The standard resource bundle name. It has a value of
   * <code>com.miredex.cis.client.api.scs.document.resources.activedoctype</code>
   */
  protected static ResourceBundle s_res = ResourceBundle
      .getBundle("com.miredex.cis.client.api.scs.document.resources.activedoctype"); //$NON-NLS-1$

  /**
   * {@inheritDoc}
   */
  protected List _getBundleList(List bundleList) {
    // The superclass builds the base list first, so this bundle can be inserted ahead of it.
    bundleList = super._getBundleList(bundleList);
    // Index 0 makes the activedoctype labels win over inherited labels with the same key.
    bundleList.add(0, s_res);
    return bundleList;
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
  public String getDocumentType() {
    return getStringProperty("documentType"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getGif() {
    // The "gif" property holds the document type icon, as listed in the class table.
    return getStringProperty("gif"); //$NON-NLS-1$
  }

}

package com.miredex.cis.client.api.scs.document.impl;

import com.miredex.cis.client.api.scs.document.ISCSActionContent;
import com.miredex.cis.client.api.scs.document.information.impl.SCSInfoContent;
import com.miredex.cis.client.api.scs.impl.SCSContent;

import java.util.List;

/**
 * This class is used to contain extended status details about a document
 * action request.
 *
 * @see ISCSActionContent
 * @see SCSDocumentActionResponse
 */
public class SCSActionContent extends SCSContent implements ISCSActionContent {

  /**
   * {@inheritDoc}
   */
  protected List _getBundleList(List bundleList) {
    // The superclass builds the base list first, so the bundle below can then be put in front of
    // it.
    bundleList = super._getBundleList(bundleList);
    // This reuses the bundle from SCSInfoContent rather than a bundle of its own. Inserting at
    // index 0 gives its labels precedence over inherited ones.
    bundleList.add(0, SCSInfoContent.s_res);
    return bundleList;
  }

  /**
   * {@inheritDoc}
   */
  public String getStatus() {
    return getStringProperty("status"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getWorkflowState() {
    return getStringProperty("workflowState"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public boolean isCheckedOut() {
    // A missing "checkedOut" property reads as false, not as an error.
    return getBooleanProperty("checkedOut", false); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getCheckedOutUser() {
    return getStringProperty("checkedOutUser"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getReleaseState() {
    return getStringProperty("releaseState"); //$NON-NLS-1$
  }

  /**
   * {@inheritDoc}
   */
  public String getRevisionClassID() {
    return getStringProperty("revisionClassID"); //$NON-NLS-1$
  }
}

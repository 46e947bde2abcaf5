/*
 * Internal identifier holding one internalID string, with getType fixed at 5.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSInternalID;

public class SCSInternalID extends SCSID
  implements ISCSInternalID
{
  public String getInternalID()
  {
    return getStringProperty("internalID");
  }

  public void setInternalID(String id)
  {
    setStringProperty("internalID", id);
  }

  public int getType()
  {
    // 5 is distinct from the types 1 to 4 used by the other ID classes.
    return 5;
  }
}

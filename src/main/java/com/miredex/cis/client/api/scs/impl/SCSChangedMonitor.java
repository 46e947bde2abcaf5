package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSChangedMonitor;

/**
 * An implementation of the ISCSChangedMonitor class.
 */
public class SCSChangedMonitor extends SCSObject
  implements ISCSChangedMonitor
{
  /**
   * Return the time property.
   * @return The timestamp as a long.
   */
  public long getTime()
  {
    // Reports 0 when the time is unset.
    return getLongProperty("time", 0);
  }

  /**
   * Set the time property.
   * @param time The timestamp as a long.
   */
  public void setTime(long time)
  {
    // Stored in string form; getTime parses it back into a long.
    setStringProperty("time", String.valueOf(time));
  }

  /**
   * Return the name.
   * @return The name string.
   */
  public String getName()
  {
    return getStringProperty("name");
  }

  /**
   * Set the name.
   * @param name The name string.
   */
  public void setName(String name)
  {
    setStringProperty("name", name);
  }
}

/*
 * Serializable read-only view of three int counters: hits, misses and size.
 */
package com.miredex.cis.server.api.scs;

import java.io.Serializable;

public abstract interface ISCSCacheStatistics
  extends Serializable
{
  public abstract int getHitCount();
  
  public abstract int getMissCount();
  
  public abstract int getSize();
}

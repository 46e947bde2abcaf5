package com.miredex.cis.support.j2ee;

/**
 * Strategy to lookup jndi path into evaluated path.
 */
public interface IJNDILookupStrategy
{
  
  /**
   * Resolve the specified name, using the strategy pattern. 
   * @param name Primary name supplied to the lookup method.
   * @return Returns a name that can be used instead, possibly examining a secondary source for additional
   *         information needed to determine the path.
   */
  public String resolveJNDIName(String name);
}

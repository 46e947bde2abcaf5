package com.miredex.cis.support.io;

import java.net.URL;

/**
 * Strategy to use for URL resolution.
 */
public interface IURLResolver
{

  /**
   * Test the specified resource name to determine if it is matched by this resolver.
   * @param resourceName
   * @return <code>true</code> if the resolver is able to resolve the URL/resource.
   */
  public boolean canResolveURL(String resourceName);
  
  
  /**
   * Resolve the specified resource using this strategy.
   * @param resourceName
   * @return The resolved URL or <code>null</code> if it's not supported by this implementation, or it could not be 
   *         found.
   */
  public URL resolveURL(String resourceName);

}

/*
 * Exposes one untyped list of proxies through getProxies.
 */
package com.miredex.cis.server.api.scs;

import java.util.List;

public abstract interface ISCSFileCacheCommandRegistrar
{
  public abstract List getProxies();
}

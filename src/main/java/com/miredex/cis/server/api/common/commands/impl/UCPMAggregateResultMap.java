/*
 * Collects per-adapter results for an aggregate command in two maps, both keyed by adapter name.
 * Each result is sorted by its adapter config's type: "sis" goes to the fixed map and anything
 * else to the active map. The getters create the maps lazily, while the has* checks read the
 * fields directly and so never create them. Lookups consult the fixed map before the active one.
 */
package com.miredex.cis.server.api.common.commands.impl;

import com.miredex.cis.server.adapter.IAdapterConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UCPMAggregateResultMap
  implements Serializable
{
  protected Map m_activeResponses = null;

  protected Map m_fixedResponses = null;

  public Map getActiveResponses()
  {
    if (this.m_activeResponses == null) {
      this.m_activeResponses = new HashMap();
    }
    return this.m_activeResponses;
  }

  public Map getFixedResponses()
  {
    if (this.m_fixedResponses == null) {
      this.m_fixedResponses = new HashMap();
    }
    return this.m_fixedResponses;
  }

  public void addResult(IAdapterConfig adapterConfig, Object result)
  {
    // A later result for the same adapter name and type replaces the earlier one.
    if ("sis".equals(adapterConfig.getType()))
      getFixedResponses().put(adapterConfig.getName(), result);
    else
      getActiveResponses().put(adapterConfig.getName(), result);
  }

  public boolean hasFixedResults()
  {
    // True only for a non-null, non-empty map; a map that was created but left empty still counts
    // as no results.
    return (this.m_fixedResponses != null) && (!(this.m_fixedResponses.isEmpty()));
  }

  public boolean hasActiveResults()
  {
    return (this.m_activeResponses != null) && (!(this.m_activeResponses.isEmpty()));
  }

  public boolean hasResults() {
    return (hasActiveResults()) || (hasFixedResults());
  }

  public Object getResult(String adapterName)
  {
    Object result = null;
    // A fixed entry wins. The active map is tried only when the fixed lookup gives null, and null
    // is returned if neither map holds the name.
    if (hasFixedResults())
      result = getFixedResponses().get(adapterName);
    if ((result == null) && (hasActiveResults()))
      result = getActiveResponses().get(adapterName);
    return result;
  }

  public Collection getAdapters()
  {
    // A name present in both maps appears twice in the returned list, with fixed names first.
    List names = new ArrayList();
    if (hasFixedResults())
      names.addAll(getFixedResponses().keySet());
    if (hasActiveResults()) {
      names.addAll(getActiveResponses().keySet());
    }
    return names;
  }
}

/*
 * Builds a new filter chain for each request from the registered filter list and the configured
 * request processor. getFilterChain reads the request's service name and asks createFilterChain
 * for the filters. It then wraps that list and the processor in a fresh SCSRequestFilterChain,
 * since a chain holds per-request iteration state.
 */
package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChainManager;
import com.miredex.cis.server.api.scs.request.ISCSRequestProcessor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SCSRequestFilterChainManager implements
ISCSRequestFilterChainManager {

  protected Log m_log = LogFactory.getLog(getClass());
  
  protected ISCSRequestProcessor m_requestProcessor = null;
  
  protected boolean m_autodetectFilters = true;
  
  protected List m_registeredFilters = null;
  
  public ISCSRequestProcessor getRequestProcessor() {
    return m_requestProcessor;
  }

  public void setRequestProcessor(ISCSRequestProcessor requestProcessor) {
    m_requestProcessor = requestProcessor;
  }
  
  /**
   * Creates an empty list on first access, so callers never get null; the chain casts each element
   * to ISCSRequestFilter, so only filters belong here.
   */
  public List getRegisteredFilters() {
    if (m_registeredFilters == null) {
      m_registeredFilters = new ArrayList();
    }
    return m_registeredFilters;
  }

  public void setRegisteredFilters(List registeredFilters) {
    m_registeredFilters = registeredFilters;
  }

  public ISCSRequestFilterChain getFilterChain(ISCSRequest request) {
    // The request must carry a data binder, or this call throws a NullPointerException.
    String service = request.getDataBinder().getService();
    List filterChain = createFilterChain(service);
    return(
      new SCSRequestFilterChain(filterChain, getRequestProcessor()));
  }

  /**
   * Create filter chain. Every registered filter is used, whatever the
   * request name.
   */
  protected List createFilterChain(String requestName) {
    // The registered list itself is handed to the chain, not a copy.
    return(getRegisteredFilters());
  }
}

/*
 * Passes one request through a list of filters and finally to a request processor. Each
 * doRequestFilter call advances a shared iterator and hands the request to the next filter
 * together with the chain itself. A filter passes the request on by calling doRequestFilter again,
 * and once the list is exhausted the processor handles it. Because the iterator is kept in the
 * instance, a chain serves only one request.
 */
package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilter;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.ISCSRequestProcessor;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SCSRequestFilterChain implements ISCSRequestFilterChain {
  protected List m_filterChain = Collections.EMPTY_LIST;
  
  protected ISCSRequestProcessor m_requestProcessor = null;
  
  protected Iterator m_iterator = null;
  
  public SCSRequestFilterChain(
      List filterChain, ISCSRequestProcessor requestProcessor) {
    m_filterChain = filterChain;
    m_requestProcessor = requestProcessor;
  }

  public Object doRequestFilter(
      ISCSRequest request, IConnectionDriver connectionDriver,
      ISCSAdapterConfig adapterConfig) throws SCSRequestException {
    // The iterator is created on the first call only; a null filter list is treated as empty, so
    // the request goes straight to the processor.
    if (m_iterator == null) {
      if (m_filterChain != null) {
        m_iterator = m_filterChain.iterator();
      }
      else {
        m_iterator = (Collections.EMPTY_LIST).iterator();
      }
    }
    
    if (m_iterator.hasNext()) {
      ISCSRequestFilter requestFilter = (ISCSRequestFilter)m_iterator.next();
      // With filters A and B, the first call enters A, A calling the chain enters B, and B calling
      // it reaches processRequest. A filter that does not call the chain ends processing, and its
      // return value becomes the result.
      return(requestFilter.handleRequest(request, connectionDriver, adapterConfig, this));
    }
    else {
      return(m_requestProcessor.processRequest(request, connectionDriver));
    }
  }
}

/*
 * Request value object that pairs an SCS context with a server data binder and a format type,
 * which defaults to 2. getCacheKey builds a Properties copy of the binder's underlying IDataBinder
 * properties without "monitoredSubjects" and keeps it for later calls. Later changes to the binder
 * are therefore not reflected in an already built key.
 */
package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.request.ISCSRequest;

import java.util.Iterator;
import java.util.Properties;

public class SCSRequest implements ISCSRequest {

  protected int m_formatType = 2;
  
  protected ISCSContext m_scsContext = null;
  
  protected ISCSServerBinder m_dataBinder = null;
  
  protected transient Object m_cacheKey = null;
  
  public SCSRequest(ISCSContext scsContext, ISCSServerBinder dataBinder) {
    m_scsContext = scsContext;
    m_dataBinder = dataBinder;
  }
  
  public SCSRequest(ISCSContext scsContext, ISCSServerBinder dataBinder, int formatType) {
    m_scsContext = scsContext;
    m_dataBinder = dataBinder;
    m_formatType = formatType;
  }
  
  public void setSCSContext(ISCSContext context) {
    m_scsContext = context;
  }
  
  public int getFormatType() {
    return m_formatType;
  }
  public void setFormatType(int formatType) {
    m_formatType = formatType;
  }
  
  public ISCSContext getSCSContext() {
    return m_scsContext;
  }
  
  public ISCSServerBinder getDataBinder() {
    if (m_dataBinder == null)
    {
      m_dataBinder = null;
    }
    return m_dataBinder;
  }
  
  public Object getCacheKey() {
    // With a null binder, null is returned and the key is attempted again on the next call.
    if (m_cacheKey == null && m_dataBinder != null) {
      m_cacheKey = new Properties();
      // The binder's source object must be an IDataBinder, or the cast throws.
      IDataBinder d = (IDataBinder)m_dataBinder.getSourceObject();
      Iterator it = d.getPropertyNames().iterator();
      while (it.hasNext()) {
        String name = (String)it.next();
        String value = d.getProperty(name);
        ((Properties)m_cacheKey).put(name, value);
      }

      ((Properties)m_cacheKey).remove("monitoredSubjects");
    }
    return m_cacheKey;
  }
}

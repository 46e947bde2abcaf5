/*
 * Holds one request filter together with the include and exclude patterns that say which requests
 * it applies to, set through bean setters. When simple expressions are on, which is the default,
 * afterPropertiesSet turns wildcard patterns into regular expressions once all properties are set.
 */
package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilter;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChainManager;

import org.springframework.beans.factory.InitializingBean;

public class SCSFilterRegistration implements 
ISCSRequestFilterChainManager.IFilterRegistration, InitializingBean {
  
  protected String m_includesPattern = null;
  
  protected String m_excludesPattern = null;
  
  protected ISCSRequestFilter m_requestFilter = null;
  
  protected boolean m_simpleRegularExpression = true;
  
  public void setIncludesPattern(String includesPattern) {
    m_includesPattern = includesPattern;
  }
  
  public void setExcludesPattern(String excludesPattern) {
    m_excludesPattern = excludesPattern;
  }
  
  public void setRequestFilter(ISCSRequestFilter requestFilter) {
    m_requestFilter = requestFilter;
  }
  
  public boolean isSimpleRegularExpression() {
    return m_simpleRegularExpression;
  }

  public void setSimpleRegularExpression(boolean simpleRegularExpression) {
    this.m_simpleRegularExpression = simpleRegularExpression;
  }

  public void afterPropertiesSet() throws Exception {
    if (isSimpleRegularExpression()) {
      // Null or empty patterns are left as they are. This runs once after Spring has set the
      // properties, and converting an already converted pattern again would escape the dot of ".*"
      // a second time.
      if (!StringTools.isEmpty(getIncludesPattern())) {
        setIncludesPattern(
            createFilterPattern(getIncludesPattern()));
      }
      if (!StringTools.isEmpty(getExcludesPattern())) {
        setExcludesPattern(
            createFilterPattern(getExcludesPattern()));
      }
    }
  }

  public String getIncludesPattern() {
    return m_includesPattern;
  }
  
  public String getExcludesPattern() {
    return m_excludesPattern;
  }
  
  public ISCSRequestFilter getFilter() {
    return m_requestFilter;
  }
  
  protected String createFilterPattern(String pattern) {
    // Dots are escaped before stars are expanded, so the dot that ".*" adds is not escaped. For
    // example "*.hda" becomes "*\\.hda" and then ".*\\.hda".
    pattern = StringTools.change(pattern, ".", "\\.");
    pattern = StringTools.change(pattern, "*", ".*");
    return pattern;
  }
}

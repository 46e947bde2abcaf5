package com.miredex.cis.support.j2ee;

import com.miredex.cis.support.j2ee.impl.JNDILookupStrategy;

import javax.naming.NamingException;

import org.springframework.jndi.JndiTemplate;

/**
 * Template for the Spring JndiTemplate that utilizes pluggable strategy patterns to evaluate 
 * JNDI paths.
 * <p>Allows dynamic strategies to be applied on lookup pathways, which 
 * allows for different strategies according to the J2EE vendor and mode of access.
 */
public class JndiStrategyTemplate 
       extends JndiTemplate
{
  protected IJNDILookupStrategy m_lookupStrategy = null;
  
  
  /**
   * A lazily made default strategy is not thread-safe; two first callers may each build one.
   */
  public IJNDILookupStrategy getLookupStrategy()
  {
    // Lazy load strategy if not set during injection.
    if (m_lookupStrategy == null) {
      m_lookupStrategy = new JNDILookupStrategy();
    }
    return m_lookupStrategy;
  }


  public void setLookupStrategy(IJNDILookupStrategy lookupStrategy)
  {
    m_lookupStrategy = lookupStrategy;
  }
  
  
  /**
   * {@inheritDoc}
   * <p>Use the supplied JNDI resolution strategy instead of the standard JNDI call.
   */
  public Object lookup(String name) 
         throws NamingException
  {
    // The name is rewritten by the strategy before the lookup, so whatever name comes back is what
    // gets looked up.
    return super.lookup(getLookupStrategy().resolveJNDIName(name));
  }


  public Object lookup(String name, Class requiredType)
      throws NamingException
  {
    // Both overloads must resolve the name; if one skipped it, lookups would differ by the
    // overload called.
    return super.lookup(getLookupStrategy().resolveJNDIName(name), requiredType);
  }

}

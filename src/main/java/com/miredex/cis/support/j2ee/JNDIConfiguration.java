package com.miredex.cis.support.j2ee;

import java.util.Hashtable;

import javax.naming.Context;

/**
 * JNDI initial context factory container for client access of JNDI resources. During the JNDI lookup stage,
 * the JNDI name can used to retrieve the proper environmental properties for contextual lookups.
 * <p>
 * <b>NOTE: This class is intended to provide context factory properties for external client access.</b>
 */
public class JNDIConfiguration
{

  /** The list of properties that will be sent to the InitialContext constructor. */
  public Hashtable m_environmentProperties = new Hashtable();

  /** Constant set of SunOne defaults. */
  protected static Hashtable s_sunoneClientDefaults = new Hashtable();
  
  /** Constant set of WebLogic defaults. */
  protected static Hashtable s_weblogicClientDefaults = new Hashtable();

  /** Constant set of WebSphere defaults. */
  protected static Hashtable s_websphereClientDefaults = new Hashtable();

  // Set vendor defaults.
  static
  {
    // Default weblogic setup; host and port are left as ${cishost} and ${cisport} tokens.
    s_weblogicClientDefaults.put(
        Context.PROVIDER_URL,
        "t3://${cishost}:${cisport}");
    
    // Both weblogic keys live in one shared static table, and callers get the same instance, so a
    // change by one caller is seen by all.
    s_weblogicClientDefaults.put(
        Context.INITIAL_CONTEXT_FACTORY,
        "weblogic.jndi.WLInitialContextFactory");
    
    // Only the context factory is given for WebSphere; the provider URL is left to the caller.
    s_websphereClientDefaults.put(
        Context.INITIAL_CONTEXT_FACTORY,
        "com.ibm.websphere.naming.WsnInitialContextFactory");

  } // static



  /**
   * Add a single environment property to the list of properties for the initial context factory.
   */
  public void setEnvironmentProperty(String name, Object value)
  {
    // Writes into a public Hashtable, which rejects null names and values with
    // NullPointerException.
    m_environmentProperties.put(name, value);
  }
  
  
  public void clearEnvironmentProperties() {
    m_environmentProperties.clear();
  }
  
  
  public Hashtable getEnvironmentProperties() {
    // Returns the live table, not a copy.
    return m_environmentProperties;
  }
  
  
  /**
   * Return a hashtable of parameters for SunOne client JNDI access.
   * @return The shared SunOne client defaults.
   */
  public static Hashtable getSunoneClientDefaults() {
    
    // Nothing ever fills this table, so it is always empty unless a caller adds entries.
    return s_sunoneClientDefaults;
  }


  public static Hashtable getWeblogicClientDefaults()
  {
    return s_weblogicClientDefaults;
  }


  public static Hashtable getWebsphereClientDefaults()
  {
    return s_websphereClientDefaults;
  }


}

package com.miredex.cis.support.j2ee;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lightweight singleton to detect the J2EE container the application is running in.
 * <p>
 * The vendor is determined once, when the singleton is created: the system property {@link #PROPERTY_VENDOR}
 * is checked first, then the built-in detectors are asked in the order they were registered.
 */
public class J2EEVendor
{
  /** 
   * Set the vendor through general system properties. This can be used on any platform.
   */
  public static final String PROPERTY_VENDOR = "miredex.j2ee.vendor";

  
   // Define vendor constants here. NOTE: For *known* vendors, they should use these constants as the names for the
   // vendor.

  /** Define the vendor Weblogic */
  public final static String VENDOR_WEBLOGIC = "weblogic";
  /** Define the vendor JBoss */
  public final static String VENDOR_JBOSS = "jboss";
  /** Define the vendor WebSphere */
  public final static String VENDOR_WEBSPHERE = "websphere";
  /** Define the vendor SAP */
  public final static String VENDOR_SAP = "sap"; 
  /** Define the vendor tomcat */
  public final static String VENDOR_TOMCAT = "tomcat";
  /** Define the vendor sunone*/
  public final static String VENDOR_SUNONE = "sunone";
  /** Define the vendor Oracle */
  public final static String VENDOR_ORACLE = "oracle";
  /** Define the vendor Generic - literally means no vendor specific instructions or paths are needed to resolve JNDI names. */
  public final static String VENDOR_GENERIC = "generic";

  /**
   * Stays null only if no detector matches. The generic detector always matches, so a name is
   * always set after construction.
   */
  protected String m_vendorName = null;
  
  protected List m_vendorDetectors = new ArrayList();
  
  /**
   * Built eagerly when the class loads, so detection runs once per class loader.
   */
  private static J2EEVendor s_vendor = new J2EEVendor();
  
  /**
   * Registration order decides the result: the first detector that matches wins. The Oracle check
   * comes first, and the generic catch-all must stay last or it would hide every detector after
   * it.
   */
  private J2EEVendor() {
    registerDetector(new OracleVendorDetector());
    registerDetector(new WeblogicVendorDetector());
    registerDetector(new JBossVendorDetector());
    registerDetector(new WebsphereVendorDetector());  
    registerDetector(new SAPVendorDetector());
    registerDetector(new SunOneVendorDetector());
    registerDetector(new TomcatVendorDetector());
    registerDetector(new GenericVendorDetector());
    // Detection runs inside the constructor, so detectors registered later through getInstance
    // never affect the chosen name.
    determineVendor();
  }
  
  public void registerDetector(IVendorDetector detector) {
    m_vendorDetectors.add(detector);
  }
  
  protected void determineVendor() {
    
    // Explore system properties first to override any values from the internal detector classes.
    m_vendorName = System.getProperty(PROPERTY_VENDOR);
    // A non-empty system property skips all detectors. Its value is used as given and is not
    // checked against the vendor constants.
    if (m_vendorName == null || m_vendorName.length() < 1) {
      Iterator it = m_vendorDetectors.iterator();
      while (it.hasNext()) {
        IVendorDetector detector = (IVendorDetector)it.next();
        if (detector.isVendor()) {
          m_vendorName = detector.getVendor();
          return;
        }
      }
    }
  }
  
  
  public static J2EEVendor getInstance() {
    return s_vendor;
  }
  
  public String getName() {
    return m_vendorName;
  }
  
  
  /**
   * Interface of the detector classes to state if it inhabits the current vendor and supply the vendor's
   * name.
   */
  public interface IVendorDetector {
    
    /** Return <code>true</code> if this detector is for the inhabited j2ee vendor. */
    public boolean isVendor();
    
    /** Return this j2ee vendor's name, i.e. tomcat, jboss, etc. */
    public String getVendor();
  }
  
  
  /**
   * Detect if the J2EE container is instance of Tomcat.
   */
  public static class TomcatVendorDetector 
                   implements IVendorDetector
  {
    /**
     * Presence of a class on the classpath is the only test, so a library bundled with an
     * application can give a false match.
     */
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        Class.forName("org.apache.catalina.startup.Bootstrap");
        isVendor = true;
      }
      catch (ClassNotFoundException exp) {
        // Do nothing, as this means we're not in Tomcat.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_TOMCAT;
    }
  }
  
  
  /**
   * Detect if the J2EE container is instance of SunOne.
   */
  public static class SunOneVendorDetector 
                   implements IVendorDetector
  {
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        Class.forName("com.iplanet.ias.admin.server.core.AdminService");
        isVendor = true;  
      }
      catch (ClassNotFoundException exp) {
        // Do nothing, as this means we're not in this vendor.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_SUNONE;
    }
  }
  
  
  /**
   * Detect if the J2EE container is instance of Jboss.
   */
  public static class JBossVendorDetector 
                   implements IVendorDetector
  {
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        // FIXME This is completely fragile. Find a way to find the jboss main classes based on 
        // FIXME properties or something that's *absolute* instead of arbitrary.
        Class.forName("org.jboss.Main");
        isVendor = true;  
      }
      catch (ClassNotFoundException exp) {
        // Do nothing, as this means we're not in this vendor.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_JBOSS;
    }
  }
  
  
  /**
   * Detect if the J2EE container is of type Weblogic.
   */
  public static class WeblogicVendorDetector 
                   implements IVendorDetector
  {
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        // TODO This is completely fragile. Find a way to find the weblogic libs based on 
        // FIXME properties or something that's *absolute* instead of arbitrary.
        Class.forName("weblogic.Server");
        isVendor = true;
      }
      catch (ClassNotFoundException exp) {
        // Do nothing, as this means we're not in this vendor.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_WEBLOGIC;
    }
  }
  
  
  /**
   * Detect if the J2EE container is Oracle/OAS.
   */
  public static class OracleVendorDetector 
                   implements IVendorDetector
  {
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        // Oracle is found by a system property, not a class, so it is checked first.
        String oracleVersion = System.getProperty("oracle.j2ee.container.version");
        isVendor = (oracleVersion != null);
      }
      catch (Exception exp) {
        // Do nothing, as this means we're not in this vendor.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_ORACLE;
    }
  }  
  
  
  /**
   * Detect if the J2EE container is IBM Websphere
   */
  public static class WebsphereVendorDetector 
                   implements IVendorDetector
  {
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        Class.forName("com.ibm.ws.bootstrap.WSLauncher");
        isVendor = true;
      }
      catch (ClassNotFoundException exp) {
        // Do nothing, as this means we're not in this vendor.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_WEBSPHERE;
    }
  }
  
  
  /**
   * Detect if the J2EE container is SAP
   */
  public static class SAPVendorDetector 
                   implements IVendorDetector
  {
    public boolean isVendor() {
      boolean isVendor = false;
      try {
        Class.forName("com.sap.engine.boot.Start");
        isVendor = true;
      }
      catch (ClassNotFoundException exp) {
        // Do nothing, as this means we're not in this vendor.
      }
      return isVendor;
    }
    
    public String getVendor() {
      return VENDOR_SAP;
    }
  }
  
  /**
   * If the J2EE container is any other vendor that hasn't been called out by a specific detector, this detector 
   * will flag it as generic.
   */
  public static class GenericVendorDetector
                   implements IVendorDetector
  {
    public boolean isVendor()
    {
      // Always matches; it is the fallback and must be registered last.
      return true;
    }

    public String getVendor()
    {
      return VENDOR_GENERIC;
    }
  }
  
}

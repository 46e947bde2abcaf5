package com.miredex.cis.support.spring;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Resource access helper class which provides helper routines for accessing properties and messages
 */
public class ResourceHelper
{
  /** Instance of the Log object used by this wrapper class */
  protected static Log m_log = LogFactory.getLog(ResourceHelper.class);

  /** The name of the properties resource */
  public static final String RESOURCE_NAME = "com.miredex.cis.resources.cis-resources";

  /**
   * The resource bundle to read properties from
   */
  private static ResourceBundleMessageSource s_messageSource = new ResourceBundleMessageSource();
  /**
   * This runs once when the class loads, so every caller of getMessageSource shares this one
   * configured source.
   */
  static
  {
    // setup the message source to read from the properties file
    s_messageSource.setBasename(RESOURCE_NAME);
    // Bundles are looked up through the loader that loaded this class.
    s_messageSource.setClassLoader(ResourceHelper.class.getClassLoader());
  }

  /**
   * Get the message source that can be wired to the container
   * @return resource bundle with message files
   */
  public static MessageSource getMessageSource()
  {
    return s_messageSource;
  }

}

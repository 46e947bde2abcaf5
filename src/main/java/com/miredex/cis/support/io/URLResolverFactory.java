package com.miredex.cis.support.io;

import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;
import java.net.URL;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Resolves resource names through the Spring application context handed in by the container.
 */
public class URLResolverFactory
     implements ApplicationContextAware
{

  protected ApplicationContext m_applicationContext = null;
  
  /**
   * Set the application context.
   * @param applicationContext The application context that the URL references during resolve.
   */
  public void setApplicationContext(ApplicationContext applicationContext)
      throws BeansException
  {
    m_applicationContext = applicationContext;
  }


  /**
   * No body: a resolver passed in is not kept.
   */
  public void setResolver(IURLResolver resolver)
  {
    // FIXME Add strategies.
  }
  
  
  public void setResolver(IURLResolver resolver, int position)
  {
    // FIXME Add strategies.
  }


  /**
   * Resolve the specified URL using the spring ApplicationContext.
   * @param url
   * @return The URL of the resource found in the application context.
   */
  public URL resolveURL(String url)
      throws com.miredex.cis.support.bean.BeansException
  {
    try {
      // Needs setApplicationContext to have run first, or this throws NullPointerException.
      return m_applicationContext.getResource(url).getURL();
    }
    catch (IOException exp) {
      // The I/O failure is wrapped in the support BeansException with a localized message that
      // names the URL.
      throw new com.miredex.cis.support.bean.BeansException(
            ResourceHelper.getMessageSource().getMessage(
                "error.support.io.error-loading-url",
                new Object[] { url },
                null),
            exp
          );
    }
  }


}

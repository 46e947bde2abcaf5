package com.miredex.cis.support.spring;

import com.miredex.cis.common.bean.BeanUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Bean init class that can force other classes to load and init
 */
public class StartupClassInitializer
{
  /**
   * names of classes to load
   */
  public List m_initializationClasses = null;

  /**
   * Get the list of classes to load
   * @return list of classes to load
   */
  public List getInitializationClasses()
  {
    return m_initializationClasses;
  }

  /**
   * Set the list of classes to load
   * @param initializationClasses list of classes to load
   */
  public void setInitializationClasses(List initializationClasses)
  {
    m_initializationClasses = initializationClasses;
  }

  /**
   * A null list does nothing. Classes are loaded by name in list order, and every element must be
   * a String or a ClassCastException is thrown.
   */
  public void initialize() throws Exception
  {
    // force each named class to load
    if(getInitializationClasses() != null)
    {
      for(Iterator it = getInitializationClasses().iterator(); it.hasNext(); )
      {
        String name = (String)it.next();
        BeanUtil.loadClass(name);
      }
    }
  }
}

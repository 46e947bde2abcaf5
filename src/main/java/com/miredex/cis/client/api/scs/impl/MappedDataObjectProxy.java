package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This class is a dynamic proxy, that passes property method calls through to the object it wraps,
 * while allowing a simple translation of property names based on a simple string map.
 */
public class MappedDataObjectProxy implements InvocationHandler, Serializable
{
  /** The object to pass the actual method calls to. */
  protected IDataObject m_dataObject = null;
  /** A map of property names for the getProperty, setProperty, getPropertyNames, removeProperty calls. */
  protected Map m_propertyMapping = null;

  /**
   * The primary constructor for the mapped object proxy.
   *
   * @param dataObject The IDataObject that will eventually be called.
   */
  public MappedDataObjectProxy(IDataObject dataObject)
  {
    m_dataObject = dataObject;
  }

  /**
   * The primary constructor for the mapped object proxy.
   *
   * @param dataObject The IDataObject that will eventually be called.  In general, this is the
   * actual underlying object that will process the request.
   * @param propertyMapping A map of property names.  If null then all property names are allowed.
   */
  public MappedDataObjectProxy(IDataObject dataObject, Map propertyMapping)
  {
    m_dataObject = dataObject;
    m_propertyMapping = propertyMapping;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    Object targetObj = m_dataObject; // Just for legibility
    String methodName = method.getName();
    // Intercepted before argument mapping, so getPropertyNames never reaches the wrapped object
    // directly and gets translated names.
    if (methodName.equals("getPropertyNames"))
    {
      return getFilteredProperties();
    }
    
    // Any method whose name begins with get, set or remove has a String first argument treated as
    // a property name and translated.
    if (methodName.startsWith("get")
        || methodName.startsWith("set")
        || methodName.startsWith("remove"))
    {
      // Guards against no-argument calls and against first arguments that are not property names.
      if (args != null && args.length >= 1 && args[0] instanceof String)
      {
        // Rewrites the caller's argument array in place before delegating.
        args[0] = getPropertyName((String)args[0]);
      }
    }

    try
    {
      // The Method comes from the proxied interface, so it is invoked on the wrapped object by
      // name and signature.
      return method.invoke(targetObj, args);
    }
    catch (InvocationTargetException exp)
    {
      // This realistically gives a customer API level exception back to the client.  If
      // there is any CIS specific information or additional logging needed, then put a
      // try-catch block around the call above.
      throw exp.getTargetException();
    }
    catch (Exception exp)
    {
      // Reflection failures other than target exceptions, such as access errors, surface as a
      // RuntimeException carrying a localized message.
      throw new RuntimeException(ResourceHelper.getMessageSource().getMessage("error.api.scs.unexpected-invocation-exception", new Object[] {exp.getMessage()}, null));
    }
  }

  /**
   * Names with no entry in the mapping, or any name when there is no mapping, pass through
   * unchanged.
   */
  protected String getPropertyName(String property)
  {
    if (m_propertyMapping != null)
    {
      String mappedName = (String)m_propertyMapping.get(property);
      if (mappedName != null)
      {
        property = mappedName;
      }
    }
    return property;
  }

  protected Collection getFilteredProperties()
  {
    if (m_propertyMapping == null)
    {
      return m_dataObject.getPropertyNames();
    }

    // Copied into a new list so the wrapped object's collection is never modified.
    List propertyNames = new ArrayList();
    propertyNames.addAll(m_dataObject.getPropertyNames());
    for (int i = 0; i < propertyNames.size(); i++)
    {
      String name = (String)propertyNames.get(i);
      if (m_propertyMapping.containsKey(name))
      {
        // Replaced by position, so order and duplicates are kept. A key mapped to null puts a null
        // in the list.
        propertyNames.set(i, m_propertyMapping.get(name));
      }
    }
    return propertyNames;
  }
}

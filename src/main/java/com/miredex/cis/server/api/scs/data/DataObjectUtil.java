/*
 * Copies string properties from one data object into another, one property at a time.
 */
package com.miredex.cis.server.api.scs.data;

import java.util.Collection;
import java.util.Iterator;

public abstract class DataObjectUtil
{
  public static void mergeData(IDataObject sourceObject, IDataObject destinationObject, boolean override)
  {
    mergeData(sourceObject, destinationObject, sourceObject.getPropertyNames(), override);
  }
  
  public static void mergeData(IDataObject sourceObject, IDataObject destinationObject, Collection propertyNames, boolean override)
  {
    Iterator it = propertyNames.iterator();
    while (it.hasNext())
    {
      String name = (String)it.next();
      // Copies when override is set or the destination lacks the name, and skips null source
      // values; destination {a=x}, source {a=1, c=2}, override false gives {a=x, c=2}.
      if ((override) || (!destinationObject.containsProperty(name)))
      {
        String value = sourceObject.getProperty(name);
        if (value != null) {
          destinationObject.setProperty(name, value);
        }
      }
    }
  }
}

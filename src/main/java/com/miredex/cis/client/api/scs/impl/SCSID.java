/*
 * Abstract base for the identifier classes. It adds the identifier resource bundle, narrows the
 * property filter once validation passes, reports the source adapter as the adapter name, and
 * renders the ID as the comma-joined values of its data object.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.server.api.scs.data.IDataObject;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class is the base class for all of the implementation identifier classes.
 * This includes the generic support for implementing the getAdapterName call.
 */
public abstract class SCSID extends SCSObject
  implements ICISID
{
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.resources.activeidentifier");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }

  protected void _isValid() throws CreateAPIObjectException
  {
    super._isValid();
    // The filter is set only after the superclass validation returns; if that validation throws,
    // the restriction is never applied.
    setRestrictedPropertyFilter();
  }


  public String getAdapterName()
  {
    return getSourceAdapter();
  }
  
  public String toString()
  {
    // Without a source object, the method falls back to the superclass's toString.
    if(getSourceObject()!= null)
    {
      StringBuffer buff = new StringBuffer();
      IDataObject dataObj = (IDataObject)getSourceObject();
      Iterator iter = dataObj.getPropertyNames().iterator();
      while(iter.hasNext())
      {
        String name = (String)iter.next();
        // Only values are joined, without names, in the order getPropertyNames iterates. For
        // example, folderPath "/a" and folderID "7" print as "/a,7", or "7,/a" if the order
        // differs.
        buff.append(dataObj.getProperty(name));
        if(iter.hasNext())
        {
          buff.append(",");
        }
      }
      return buff.toString();
    }    
    return super.toString();
  }

}

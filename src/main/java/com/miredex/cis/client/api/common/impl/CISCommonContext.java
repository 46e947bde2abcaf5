package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISCommonContext;
import com.miredex.cis.client.context.IContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains a collection of contexts, indexed by adapter name.
 */
public class CISCommonContext implements ICISCommonContext
{

   protected Map m_contexts = new HashMap();

   public CISCommonContext()
   {
   }

   public void addContext(IContext ctx)
   {
      // Keyed by adapter name, so a second context for the same adapter replaces the first; a null
      // name is accepted as a key.
      m_contexts.put(ctx.getAdapterName(), ctx);
   }

   public IContext getContext(String adapterName)
   {
      return (IContext)m_contexts.get(adapterName);
   }

   public Collection getContexts()
   {
      return m_contexts.values();
   }

   public void clearContexts()
   {
      m_contexts.clear();
   }

   /**
    * Adds to the existing contexts without clearing them first.
    */
   public void setContexts(Collection contexts)
   {
      // our internal collection is indexed by adapter name,
      // so we need to construct it using add context
      for (Iterator iterator = contexts.iterator(); iterator.hasNext();)
      {
         IContext context = (IContext)iterator.next();
         addContext(context);
      }
   }

   /**
    * False when there are no contexts.
    */
   public boolean isHasGuestContexts()
   {
      for (Iterator iterator = m_contexts.values().iterator(); iterator.hasNext();)
      {
         IContext context = (IContext)iterator.next();
         if ( context.isGuest() )
            return true;
      }
      return false;
   }

    /**
     * Initializes the object with the specified data and adapter name.
     *
     * @param factory object factory that was used to create this object
     * @param object a Collection containing the contexts to add to this object.
     * @param adapterName name of adapter that this implementation supports
     * @throws CreateAPIObjectException in any error condition.
     */
   public void intialize(ICISAPIObjectFactory factory, Object object, String adapterName)
         throws CreateAPIObjectException
   {
      // Data that is not a Collection, including null, is ignored and leaves the contexts empty.
      if ( object instanceof Collection )
         setContexts((Collection)object);
   }
}

package com.miredex.cis.support.pool.impl;

import com.miredex.cis.support.pool.IResourcePool;
import com.miredex.cis.support.pool.IResourcePoolFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps resource pools by name.
 */
public class ResourcePoolFactory implements IResourcePoolFactory
{
    /** Keeps pool mappings */
    protected Map m_poolMap = new HashMap();
    
    /* (non-Javadoc)
     * @see com.miredex.cis.support.pool.IResourcePoolFactory#getPool(java.lang.String)
     */
    public IResourcePool getPool(String name)
    {
        // Returns null for an unknown name.
        return (IResourcePool) m_poolMap.get(name);
    }


    /**
     * Sets the resource pool
     * @param pool The pool
     */  
    public void setResourcePool(IResourcePool pool)
    {
        // Pools are keyed by their current name; a later pool with the same name replaces the
        // earlier one, and the name must already be set when this is called.
        m_poolMap.put(pool.getName(), pool);        
    }


    /* (non-Javadoc)
     * @see com.miredex.cis.support.pool.IResourcePoolFactory#getPools()
     */
    public Collection getPools()
    {
        // This is a live view of the map, so it changes whenever pools are added.
        return m_poolMap.values();
    }

}

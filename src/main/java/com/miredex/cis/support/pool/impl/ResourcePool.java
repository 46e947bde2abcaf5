package com.miredex.cis.support.pool.impl;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.pool.IResourcePool;
import com.miredex.cis.support.pool.IResourcePoolManager;
import com.miredex.cis.support.pool.IResourceSpec;
import com.miredex.cis.support.pool.ResourceUnavailableException;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * The base resource pool class.
 */
public class ResourcePool implements IResourcePool, InitializingBean, BeanNameAware, DisposableBean
{
	/** Pool name */
	protected String 		 		m_name			= null;
	
	/** Stores the pools resources */
	protected List 			 		m_resources		= null;
	
	/** The initial size of the pool. */
	protected int			 		m_initialSize  	= 10;
	
	/** The number of times to try and get a connection. */
	protected int					m_retryCount	= 10;
	
	/** The maximum size of the pool. */
	protected int			 		m_maxSize  	   	= 20;
	
	/** The current number of checked out elements */
	protected int			 		m_checkedOutCount 	= 0;
	
	/** Initialize the pool on construction */
	protected boolean		 		m_initializePool 	= false;
	
	/** The pool should grow if needed */
	protected boolean		 		m_shouldGrow 		= true;

	/** The number of milliseconds = 5 mins */
	protected long			 		m_cleanupInterval 	= 300000;
	
	/** The resource pool manager */
	protected IResourcePoolManager 	m_manager			= null;
	
	/** Commons logger */
    protected Log		 	 		m_log				= LogFactory.getLog(getClass());
    
    /** Profiler */
	protected IProfiler				m_profile			= Profiler.getInstance();
	
    /**
     * @return Returns the retryCount.
     */
    public int getRetryCount() {
        return m_retryCount;
    }
    /**
     * @param retryCount The retryCount to set.
     */
    public void setRetryCount(int retryCount) {
        this.m_retryCount = retryCount;
    }
	/**
	 * @return Returns the initializePool.
	 */
	public boolean isInitializePool() {
		return m_initializePool;
	}
	/**
	 * @param initializePool The initializePool to set.
	 */
	public void setInitializePool(boolean initializePool) {
		this.m_initializePool = initializePool;
	}
	/**
	 * @return Returns the initialSize.
	 */
	public int getInitialSize() {
		return m_initialSize;
	}
	/**
	 * @param initialSize The initialSize to set.
	 */
	public void setInitialSize(int initialSize) {
		this.m_initialSize = initialSize;
	}
	/**
	 * @return Returns the maxSize.
	 */
	public int getMaxSize() {
		return m_maxSize;
	}
	/**
	 * @param maxSize The maxSize to set.
	 */
	public void setMaxSize(int maxSize) {
		this.m_maxSize = maxSize;
	}
	/**
	 * @return Returns the shouldGrow.
	 */
	public boolean isShouldGrow() {
		return m_shouldGrow;
	}
	/**
	 * @param shouldGrow The shouldGrow to set.
	 */
	public void setShouldGrow(boolean shouldGrow) {
		this.m_shouldGrow = shouldGrow;
	}
	/**
	 * @param manager The manager to set.
	 */
	public void setManager(IResourcePoolManager manager) {
		this.m_manager = manager;
	}
	/**
	 * @return Returns the cleanupInterval.
	 */
	public long getCleanupInterval() {
		return m_cleanupInterval;
	}
	/**
	 * @param cleanupInterval The cleanupInterval to set.
	 */
	public void setCleanupInterval(long cleanupInterval) {
		m_cleanupInterval = cleanupInterval;
	}
	
	/**
	 * Sets the name for the Resource Pool.
	 * @param name                          Name
	 */
	public void setName(String name)
	{
		m_name = name;
	}
		
	/**
	 * Cleans up the pool when Spring closes.  
	 */
	public void destroy() throws Exception {
		cleanup();
	}
	
	/**
	 * Uses the bean name as the pool name if no name was set.
	 */
	public void setBeanName(String name) {
	   if(StringTools.isEmpty(getName())) {
           setName(name);                                
       }
	}
	
    /**
     * Creates the resource list and, if requested, fills it up to the initial size.
     */
    public void afterPropertiesSet() throws Exception {
        // Init the resource list.
    	m_resources = new ArrayList(getInitialSize());
	
		// Should we initialize the pool up to the initialSize.
		if(isInitializePool()) {
			synchronized(m_resources){
				for(int i = 0; i < getInitialSize(); i++) {
				    try{
						// Initial resources are created with a null spec, so the manager must
						// accept a null IResourceSpec.
						Object obj = m_manager.createObject(null);
						m_resources.add(obj);
				    } catch (ResourceUnavailableException exp) {
				       m_log.warn("Unable to create initial pool size", exp);
				       // One failure stops the fill, so the pool may start with fewer than the
				       // initial size without an error being raised.
				       break;
				    }
				}
			}
		}
    }
    
	/**
	 * Checks an object out of the pool.  If there are not enough objects
	 * and we can create more we will create some more. If we can't create 
	 * more then we will wait for a checked out object to be checked back in.
	 * @see IResourcePool#checkout()
	 */
	public Object checkout() throws ResourceUnavailableException {
	    return checkout(null);
	}
	
	/* (non-Javadoc)
     * @see com.miredex.cis.support.pool.IResourcePool#checkout(com.miredex.cis.support.pool.IResourceSpec)
     */
    public Object checkout(IResourceSpec info) throws ResourceUnavailableException {
        try {
            m_profile.beginTimer("ResourcePool.checkout");
            
	        Object result = null;
	                    
	        // All pool state, including m_checkedOutCount, is changed only while holding the lock
	        // on m_resources.
	        synchronized (m_resources) {
	            // If there are no elements in the list
	            if(m_resources.isEmpty()) {
	                // A new resource is created only when the list is empty and fewer than the
	                // maximum are out; with the defaults, the 21st concurrent checkout waits.
	                if(getCheckedOutCount() >= getMaxSize()) {
	                    int retry = 0;
	                    // The loop stops once a resource comes back or the retry counter passes
	                    // the retry count; with a count of 10 it can wait up to 12 times. An
	                    // interrupt only counts as one more try.
	                    do {
	                        try {
		                    	if ( m_log.isDebugEnabled() ) {
					        		m_log.debug("waiting for available resource");
					        	}
	                            // Wait until something is available or retry
	                            m_resources.wait();
	                        } catch (java.lang.InterruptedException inEx) {
	                           // No problem
	                        }	                        
	                    } while (m_resources.isEmpty() && retry++ <= getRetryCount());    	               	        
	                } else {
					    // The spec is passed only when a new object is created; an object taken
					    // from the list is returned whatever spec was asked for.
					    result = m_manager.createObject(info);
		                if ( m_log.isDebugEnabled() ) {
		                    m_log.debug("create new resource connection");
		                }
	                }
	            }                
	            
	            // Take an object out of the list if none was created
	            if( null == result)
	            {
		            // Reached when waiting ended with the list still empty.
		            if (m_resources.isEmpty()) {
		            	throw new ResourceUnavailableException();
		            } else {                    
	                    // Resources are handed out in the order they were checked in, oldest
	                    // first.
	                    result = m_resources.remove(0);
	                }
	            }
	            
	            // Initialize the object
	            if (result != null) { 
	                // Both the new and the reused objects are initialized before being counted as
	                // checked out.
	                m_manager.initializeObject(result);
	                m_checkedOutCount++;
		            if ( m_log.isDebugEnabled() ) {
		                m_log.debug("checkout connection, count " + m_checkedOutCount);
		            }
	            }
	        }
	        
	        return result;
        } finally
        {
            m_profile.endTimer("ResourcePool.checkout");
        }
	}
	
	/**
	 * Checks an object back into the pool.
	 * @param obj    The Object
	 */
	public void checkin(Object obj){
	    checkin(obj, null);
	}
	
	/* (non-Javadoc)
     * @see com.miredex.cis.support.pool.IResourcePool#checkin(java.lang.Object, java.lang.Throwable)
     */
    public void checkin(Object obj, Throwable problem){
	    try {
	         m_profile.beginTimer("ResourcePool.checkin");
	         
		    // The object is always added back, so checking in the same object twice puts it in the
		    // list twice and makes the count drop by two.
		    synchronized (m_resources) {
		        // Unintialize the object
		        m_manager.uninitializeObject(obj);
		        
		        // Return the object back into the pool
		        m_resources.add(obj);
		        
		        // Decrement the counter
		        m_checkedOutCount--;
		        
		        // Wake up callers waiting in checkout().
		        m_resources.notify();
		        if ( m_log.isDebugEnabled() ) {
			        m_log.debug("checked in connection, count " + m_checkedOutCount);
			    }
		    }
        } catch (ResourceUnavailableException exp)
        {
            // If uninitializing fails, the object is destroyed instead of being added back, and
            // the checked-out count is lowered.
            m_log.warn("", exp);
            synchronized (m_resources) {
                m_manager.destroyObject(obj);
                m_checkedOutCount--;
            }
        } finally
        {
            m_profile.endTimer("ResourcePool.checkin");
        }
	}
	
	/**
	 * Returns the number of resources currently available in the pool.
	 * @see IResourcePool#getPoolSize()
	 */
	public int getPoolSize() {
		synchronized(m_resources){
			return m_resources.size();
		}
	}
    
    /* (non-Javadoc)
     * @see com.miredex.cis.support.pool.IResourcePool#getCheckedOutCount()
     */
    public int getCheckedOutCount()
    {
        // Read without the lock, so callers outside checkout may see a value that is out of date.
        return m_checkedOutCount;
    }

	/**
     * @return Returns the m_manager.
     */
    public IResourcePoolManager getManager() {
        return m_manager;
    }
    
	
	/**
	 * Performs cleanup on the pool.  This method 
	 * destroys expired resources.
	 */
	public void cleanup(){
		// Expired objects are destroyed and removed from the list while holding its lock.
		Object obj = null;
		synchronized(m_resources){
		Iterator iter = m_resources.iterator();
		while(iter.hasNext()) {
			obj = iter.next();			
			if(m_manager.isExpired(obj)){				
				m_manager.destroyObject(obj);
				iter.remove();
			}			
		}
		}
	}
	
	/**
	 * Gets the name for the Resource Pool.
	 * @return the name of the pool
	 */
	public String getName()
	{
		return m_name;
	}
	
	/**
	 * Runnable that wakes up at the cleanup interval while active.
	 */
	protected class CleanupThread implements Runnable {
		
		/**
		 * Read and written without synchronization, so another thread may not see setActive(false)
		 * right away.
		 */
		boolean m_active = true;		
	    
	    /**
        * @return Returns the active.
        */
       public boolean isActive() {
           return m_active;
       }
       /**
        * @param active The active to set.
        */
       public void setActive(boolean active) {
           m_active = active;
       }
	    
	    /**
		 * Sleeps for the interval given by getCleanupInterval(),
		 * then briefly locks the pool, while active.
		 */
	    public void run() {
        	// Each pass sleeps for the interval read at that moment, so a change takes effect on
        	// the next pass.
        	while(isActive()) {
        		try{
					Thread.sleep(getCleanupInterval()); 
				}catch(InterruptedException ex) { }
				// The lock is taken and released with no work inside it.
				synchronized(m_resources) {					
				}		
        	}
	    }
	}
}

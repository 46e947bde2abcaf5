package com.miredex.cis.server.api.scs.request.cache.service.impl;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCacheConfig;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.impl.SCSCacheConfig;
import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.command.event.ICommandEventListener;
import com.miredex.cis.server.api.scs.data.impl.CyvaNorDataBinder;
import com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent;
import com.miredex.cis.server.api.scs.event.cache.ISCSServiceCacheAccessEvent;
import com.miredex.cis.server.api.scs.event.cache.impl.SCSServiceCacheAccessEvent;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.cache.ISCSCachePolicyRegistrar;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCacheMap;
import com.miredex.cis.server.command.ICommandBeanContextAware;

import cyvanor.data.LWDataBinder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.LRUMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of SCS Service Cache. The cache manager listens to events
 * on subject changes such that it can flush the contents of the cache. An individual,
 * user-specific cache exists per user request context for supporting preferences.
 * Cache type 1 is the global cache, cache type 2 the per-user cache.
 *
 */
public class SCSServiceCache implements ISCSServiceCache, ICommandEventListener, ICommandBeanContextAware
{
    protected Log                       m_log                      = LogFactory.getLog( getClass() );
    /**
     * Subject time zero marks a subject that has been registered but has not yet received a change
     * time; clearing it turns it into TIME_EXPIRED rather than incrementing it.
     */
    protected static final Long         TIME_ZERO                  = new Long( 0     );
    /**
     * Subject time -1 marks an explicitly cleared subject; any cached entry that snapshots a
     * subject now holding this value is treated as invalid, whatever its own snapshot time.
     */
    protected static final Long         TIME_EXPIRED               = new Long( -1    );

    protected ICommandBeanContext       m_commandBeanContext        = null;
    protected String                    m_adapterName               = null;
    protected boolean                   m_enabled;

    /**
     * Global results are keyed by the request cache key; every read and write of this map is
     * synchronized on the map itself.
     */
    protected ISCSServiceCacheMap       m_globalCache               = null;
    /**
     * Current time per subject name, shared by the global and user caches. Entries store a
     * snapshot of these times and are treated as stale once the current value moves past the
     * snapshot.
     */
    protected Map                       m_subjectTime               = null;

    /**
     * Per-user cache maps keyed by user ID, held in an LRU map, so the least recently used user's
     * whole cache can be evicted once the map's default capacity is reached.
     */
    protected Map                       m_userCache                 = null;

    protected ISCSCacheConfig           m_userConfig                = new SCSCacheConfig();
    protected ISCSCacheConfig           m_globalConfig              = new SCSCacheConfig();

    /**
     * Polling interval in milliseconds; 1 * 60 * 1000 = 60000. It is only stored and returned
     * here.
     */
    protected long                      m_pollingInterval           = 1 * 60 * 1000; // one minute

    protected IUCPMAPI                  m_ucpmApi                   = null;
    protected ISCSCachePolicyRegistrar  m_cachePolicyRegistrar         = null;
    protected boolean                   m_fireEvents                = true;

    /**
     * @return the fireEvents
     */
    public boolean isFireEvents( )
    {
        return m_fireEvents;
    }

    /**
     * @param fireEvents the fireEvents to set
     */
    public void setFireEvents( boolean fireEvents )
    {
        this.m_fireEvents = fireEvents;
    }


    /**
     * @return the ucpmApi
     */
    public IUCPMAPI getUcpmApi()
    {
        return m_ucpmApi;
    }

    /**
     * @param ucpmApi the ucpmApi to set
     */
    public void setUcpmApi( IUCPMAPI ucpmApi )
    {
        m_ucpmApi = ucpmApi;
    }


    public SCSServiceCache()
    {
    }

    /**
     * @param cacheConfig
     */
    public void setGlobalCacheConfig( SCSCacheConfig cacheConfig )
    {
        setCacheConfig( cacheConfig, 1 );
    }

    /**
     * @param cacheConfig
     */
    public void setUserCacheConfig( SCSCacheConfig cacheConfig )
    {
        setCacheConfig(  cacheConfig, 2 );
    }

    /**
     * @return the cachePolicyRegistrar
     */
    public ISCSCachePolicyRegistrar getCachePolicyRegistrar()
    {
        return m_cachePolicyRegistrar;
    }

    /**
     * @param cachePolicyRegistrar the cachePolicyRegistrar to set
     */
    public void setCachePolicyRegistrar( ISCSCachePolicyRegistrar cachePolicyRegistrar )
    {
        this.m_cachePolicyRegistrar = cachePolicyRegistrar;
    }


    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.command.ICommandBeanContextAware#setCommandBeanContext(com.miredex.cis.client.command.ICommandBeanContext)
     */
    public void setCommandBeanContext( ICommandBeanContext commandBeanContext )
    {
        this.m_commandBeanContext = commandBeanContext;
    }

    /**
     * Caches the cache maps for the global and user cache policies.
     */
    public void init( )
    {
        // The maps are created here rather than in field initializers, so config set by setters
        // before init is used for the global map. Calling any cache method before init hits null
        // maps.
        this.m_userCache   = new LRUMap( );
        // Capacity comes from the global config at this moment; a later setCacheConfig(.., 1) does
        // not resize this map.
        this.m_globalCache = new SCSServiceCacheMap( getCacheConfig( 1 ));
        this.m_subjectTime = new HashMap();

        if( ! isEnabled() )
            if( this.m_log.isInfoEnabled() )
                this.m_log.info( "Cache is disabled for adapter "+getAdapterName() );
    }

    /***************************************************************************
     * Command Service Event implementation
     **************************************************************************/
    static Class ___subjectChangedEventClass;

    /**
     * Returns event type(s) supported by the adapter.
     * @return generic event type
     */
    public Class[] getEventTypes()
    {
        // The class is resolved once and kept in a static field. Two threads may both load it at
        // the same time, which is harmless because they get the same Class.
        return new Class[] { ( ___subjectChangedEventClass == null )
                            ? ( ___subjectChangedEventClass = loadClass( "com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent" ))
                            : ___subjectChangedEventClass };
    }

    /**
     * Event on which actions must be executed.
     * @param event event
     */
    public void onEvent( ICommandApplicationEvent event )
    {
        if( event instanceof ISCSSubjectChangedEvent )
        {
            ISCSChangedMonitor changedMonitor = ((ISCSSubjectChangedEvent)event).getChangedMonitor();

            if( this.m_log.isDebugEnabled() ) 
                this.m_log.debug( "Received subject change event: "+ changedMonitor.getName()+", "+changedMonitor.getTime() );

            if( !isEnabled() )
            {
                this.m_log.debug( "Subject change received but not processing since command cache is disabled" );
                return;
            }

            ISCSSubjectChangedEvent subjectEvent = (ISCSSubjectChangedEvent)event;
            // Subject times from the change monitor replace the stored value outright. Any entry
            // whose snapshot is older than the new time then fails isEntryValid.
            updateSubject( changedMonitor.getName(), changedMonitor.getTime() );
        }
    }


    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#isEnabled()
     */
    public boolean isEnabled()
    {
        return this.m_enabled;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#setEnabled(boolean)
     */
    public void setEnabled( boolean enabled )
    {
        this.m_enabled = enabled;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#getAdapterName()
     */
    public String getAdapterName()
    {
        return this.m_adapterName;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#setAdapterName(java.lang.String)
     */
    public void setAdapterName( String name )
    {
        this.m_adapterName = name;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#getCachePollingInterval()
     */
    public long getCachePollingInterval()
    {
        return this.m_pollingInterval;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#setCachePollingInterval(long)
     */
    public void setCachePollingInterval( long interval )
    {
        this.m_pollingInterval = interval;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#getResultForRequest(ISCSRequest)
     */
    public Object getResultForRequest( ISCSRequest request )
    {
        // Return null if the cache is disabled.
        // Normally the cache won't even be called when the cache is disabled
        if( !isEnabled() )
            return null;
        
        Object result     = null;
        String service    = request.getDataBinder().getService();

        // With no registered policy, or a disabled one, the lookup returns null and no access
        // event is fired.
        ISCSServiceCachePolicy cachePolicy = (ISCSServiceCachePolicy)getCachePolicyRegistrar().getCachePolicy( service );
        if( cachePolicy != null && cachePolicy.isCacheEnabled() )
        {
            switch( cachePolicy.getCacheType() )
            {
                case 1:
                    synchronized( this.m_globalCache )
                    {
                        result = _getResultFromCache( request, this.m_globalCache, getCacheConfig( 1 ), cachePolicy );
                    }
                    break;

                case 2:
                    {
                        // get the per user cache map
                        ISCSServiceCacheMap individualCache = _getIndividualCache( request.getSCSContext().getIdcUser(), false );
                        if( individualCache != null )
                        {
                            synchronized( individualCache )
                            {
                                result = _getResultFromCache(
                                        request, individualCache, getCacheConfig( 2 ), cachePolicy );
                            }
                        }
                    }
                    break;
            }

            // Cache type values other than 1 or 2 leave result null and are reported as a miss.
            ISCSServiceCacheAccessEvent accessEvent = null;
            if( result != null )
            {
                accessEvent = new SCSServiceCacheAccessEvent( getAdapterName(), request, result, true );
                if( this.m_log.isDebugEnabled() )
                    this.m_log.debug( "SCS Command Cache ("+ getAdapterName()+") hit ("+
                            ( cachePolicy.getCacheType() == 1 ? "global" : "user, "+request.getSCSContext().getIdcUser())+
                            ", "+service+")" );
            }
            else
            {
                accessEvent = new SCSServiceCacheAccessEvent( getAdapterName(), request, result, false );
                if( this.m_log.isDebugEnabled() )
                    this.m_log.debug( "SCS Command Cache ("+ getAdapterName()+") miss ("+
                            ( cachePolicy.getCacheType() == 1 ? "global" : "user, "+request.getSCSContext().getIdcUser())+
                            ", "+service+")" );
            }

            if( isFireEvents() )
                this.m_commandBeanContext.publishEvent( accessEvent );
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#addCachedResult( ISCSRequest, java.lang.Object)
     */
    public void addCachedResult( ISCSRequest request, Object result )
    {
        // Do nothing if the cache is disabled
        // Normally the cache won't even be called when the cache is disabled
        if( !isEnabled() )
            return;
        
        String service   = request.getDataBinder().getService();
        ISCSServiceCachePolicy cachePolicy = (ISCSServiceCachePolicy)getCachePolicyRegistrar().getCachePolicy( service );
        if( cachePolicy != null && cachePolicy.isCacheEnabled() )
        {
            ISCSServiceCacheMap currentCache = null;
            switch( cachePolicy.getCacheType() )
            {
                case 1:
                    currentCache = this.m_globalCache;
                    break;

                case 2:
                    {
                        // Writing creates the user map if it is missing. A cache type other than 1
                        // or 2 leaves currentCache null, and the synchronized block below then
                        // throws NullPointerException.
                        currentCache = _getIndividualCache( request.getSCSContext().getIdcUser(), true );
                    }
                    break;
            }

            // create the necessary cache sub-objects
            synchronized( currentCache ) 
            {
                // Snapshot each subject's current time into the entry. A subject not seen before
                // snapshots 0, which stays valid until the subject receives a time greater than 0
                // or is cleared.
                CacheSubject[] cacheSubjects = new CacheSubject[cachePolicy.getCacheSubjects().length];
                for( int i=0; i<cachePolicy.getCacheSubjects().length; i++ )
                {
                    String subject = cachePolicy.getCacheSubjects()[i];
                    Long   time    = null;
                    synchronized( this.m_subjectTime )
                    {
                        time = (Long)this.m_subjectTime.get( subject );
                    }
                    if( time == null )
                        time = TIME_ZERO;

                    cacheSubjects[i] = new CacheSubject( subject, time.longValue());
                }
    
                CacheValue cacheValue = new CacheValue( result, cacheSubjects );
                currentCache.addResultForCommand( request, cacheValue );
            }

            // update the (global) time for the specified subject
            synchronized( this.m_subjectTime )
            {
                // Register unseen subjects at time zero, so a later clearCacheForSubjects has an
                // entry to expire. Subjects that were never registered are skipped there.
                String[] cachedSubjects = cachePolicy.getCacheSubjects(); 
                for( int i=0; i<cachedSubjects.length; i++ )
                {
                    String cachedSubject = cachedSubjects[i];
                    if( ! this.m_subjectTime.containsKey( cachedSubject ))
                        this.m_subjectTime.put( cachedSubject, TIME_ZERO );
                }
            }

            // clear cached data based on the specified subject name
            if( cachePolicy.getCacheNotify() != null && cachePolicy.getCacheNotify().length > 0 )
                clearCacheForSubjects( cachePolicy.getCacheNotify() );
        }
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#clearCacheForSubjects(java.lang.String[])
     */
    public void clearCacheForSubjects( String[] subjects )
    {
        if( !isEnabled() )
            return;

        synchronized( this.m_subjectTime )
        {
            // A null array throws here despite the interface allowing null, unless the cache is
            // disabled.
            for( int i=0; i<subjects.length; i++ )
            {
                String subject = subjects[i];

                // get (if any) the subject time
                Long time = (Long)this.m_subjectTime.get( subject );
                if( time != null )
                {
                    // TIME_ZERO never gets incremented; it's one or the other, either expired, or zero
                    if( time.equals( TIME_ZERO ) || time.equals( TIME_EXPIRED ))
                        time = TIME_EXPIRED;
                    else
                        time = new Long( time.longValue()+1 );

                    this.m_subjectTime.put( subject, time  );

                    if( this.m_log.isDebugEnabled() )
                        this.m_log.debug( "Cache subject cleared explicity [subject, updated time] ["+subject+", "+(time)+"]" );
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#clearCacheForUser(java.lang.String)
     */
    public void clearCacheForUser( String userID )
    {
        if( !isEnabled() )
            return;

        synchronized( this.m_userCache )
        {
            this.m_userCache.remove( userID );
            if( this.m_log.isDebugEnabled() )
                this.m_log.debug( "cache cleared for user: "+userID );
        }
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#clearCache()
     */
    public void clearCache()
    {
        if( !isEnabled() )
            return;

        // The subject times are cleared under both the global cache lock and the m_subjectTime
        // lock.
        synchronized( this.m_globalCache )
        {
            this.m_globalCache.clearCache();
            synchronized( this.m_subjectTime )
            {
                this.m_subjectTime.clear();
            }
        }

        synchronized( this.m_userCache )
        {
            this.m_userCache.clear();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#setCacheConfig(ISCSCacheConfig, int)
     */
    public void setCacheConfig( ISCSCacheConfig cacheConfig, int cacheType )
    {
        switch( cacheType )
        {
            case 1:
                this.m_globalConfig = cacheConfig;
                break;

            case 2:
                this.m_userConfig = cacheConfig;
                break;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#getCacheConfig(int)
     */
    public ISCSCacheConfig getCacheConfig( int cacheType )
    {
        ISCSCacheConfig result = null;
        switch( cacheType )
        {
            case 1:
                result = this.m_globalConfig;
                break;

            case 2:
                result = this.m_userConfig;
                break;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#getCacheSize(int)
     */
    public int getCacheSize( int cacheType )
    {
        switch( cacheType )
        {
            case 1:
                // This read is not synchronized, unlike other accesses to the global map.
                return this.m_globalCache.size();

            case 2:
                {
                    int size = 0;
                    synchronized( this.m_userCache )
                    {
                        Iterator it = this.m_userCache.values().iterator();
                        while( it.hasNext() )
                        {
                            ISCSServiceCacheMap serviceCache = (ISCSServiceCacheMap)it.next();
                            size += serviceCache.size();
                        }
                    }
                    return size;
                }
        }

        // Unknown cache types report size 0.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#getUserCacheCount()
     */
    public int getUserCacheCount()
    {
        return this.m_userCache.size();
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache#updateSubject(java.lang.String, long)
     */
    public void updateSubject( String subject, long time )
    {
        Long oldTime = null;

        synchronized( this.m_subjectTime )
        {
            // The time is stored unconditionally, even when it is older than the current value.
            // The comparisons below only decide what gets logged.
            oldTime = (Long)this.m_subjectTime.put( subject, new Long( time ));
        }

        if( oldTime != null )
        {
            if( oldTime.equals( TIME_ZERO ))
            {
                if( this.m_log.isDebugEnabled() )
                    this.m_log.debug( "Updating initial subject "+subject+" time to "+time );
            }
            else
            if( oldTime < time )
            {
                if( this.m_log.isDebugEnabled() )
                    this.m_log.debug( "Subject "+subject+" changed ("+oldTime+" < "+time+")" );
            }
        }
    }

    /**
     * Returns the per-user cache map instance for the specified user ID. The user
     * id is the user credential in the compound execution context object.
     * @param user ID of the user
     * @param create create the result map if it doesn't exist
     * @return user cache map
     */
    protected ISCSServiceCacheMap _getIndividualCache( String user, boolean create )
    {
        ISCSServiceCacheMap individualCache = null;

        // get the per user cache map
        synchronized( this.m_userCache )
        {
            individualCache = (ISCSServiceCacheMap)this.m_userCache.get( user );
            if( ( individualCache == null ) && create )
            {
                individualCache = new SCSServiceCacheMap( getCacheConfig( 2 ));
                this.m_userCache.put( user, individualCache );
            }
        }

        return individualCache;
    }

    /**
     * Returns the cached value if found in the cache and still valid. If one isn't found, no
     * result is returned and the command will continue as normal. Cached data binders
     * are returned as copies.
     * @param command Command to retrieve result data.
     * @param cache cache container for result data
     * @param config service cache config
     * @param cachePolicy service cache policy
     * @return the cached value if found and valid, otherwise <code>null</code>.
     */
    protected Object _getResultFromCache(
        ISCSRequest command, ISCSServiceCacheMap cache, ISCSCacheConfig config, ISCSServiceCachePolicy cachePolicy )
    {
        Object result = null;

        CacheValue cacheValue = (CacheValue)cache.getResultForCommand( command );
        if( isEntryValid( cacheValue, config, cachePolicy ))
        {
            result = cacheValue.getValue();
            if( result instanceof CyvaNorDataBinder )
            {
                // The binder the filter caches is copied the same way, keeping its type.
                LWDataBinder binder = new LWDataBinder();
                binder.merge(((CyvaNorDataBinder)result).getDataBinder());
                result = new CyvaNorDataBinder(binder);
            }
            else if( result instanceof LWDataBinder )
            {
                // Data binders are returned as a merged copy, so callers changing the result do
                // not alter the cached binder.
                LWDataBinder binder = new LWDataBinder();
                binder.merge((LWDataBinder)result);
                result = binder;
            }
        }

        return result;
    }

    /**
     * Return true if the entry is still valid, false if it needs to be thrown out.
     * @param cacheValue cache value of interest, can be null
     * @param cacheConfig cache configuration
     * @param cachePolicy cache policy
     * @return returns true if the cached value is still valid
     */
    protected boolean isEntryValid( CacheValue cacheValue, ISCSCacheConfig cacheConfig, ISCSServiceCachePolicy cachePolicy )
    {
        if( cacheValue == null )
            return false;

        // if value isn't even valid, don't go beyond this point
        boolean isValid = cacheValue.isValid();

        if( isValid )
        {
            // check the elapsed time of the cached object.  Don't go beyond this if invalid.
            long elapsedTime = ( System.currentTimeMillis() - cacheValue.getTime());

            isValid = ( elapsedTime <= cachePolicy.getCacheTimeout());
            if( isValid )
            {
                // check that all subject times are still valid
                for( int i=0; i<cacheValue.getSubjects().length && isValid; i++ )
                {
                    CacheSubject subject = cacheValue.getSubjects()[i];

                    // check (overall) against global hashmap
                    Long subjectTime = null;
                    synchronized( this.m_subjectTime )
                    {
                        subjectTime = (Long)this.m_subjectTime.get( subject.getName() );
                    }

                    if( subjectTime != null )
                    {
                        // an expired subject invalidates the entry; otherwise the entry is
                        // invalid once the current subject time is newer than its snapshot
                        if( ( subjectTime.longValue() == TIME_EXPIRED.longValue()))
                        {
                            isValid = false;
                            if( this.m_log.isDebugEnabled() )
                                this.m_log.debug( "SCS Command Cache ("+ getAdapterName()+") entry expired because of subject change ("+subject+")" );
                        }
                        else
                        {
                            // Valid only while the snapshot is at least the current time. For
                            // example, snapshot 100 with current 100 stays valid, but current 101
                            // expires it.
                            isValid = ( subject.getTime() >= subjectTime );
                            if( this.m_log.isDebugEnabled() && !isValid )
                                this.m_log.debug( "SCS Command Cache ("+ getAdapterName()+") entry expired because of subject change ("+subject+")" );
                        }
                    }
                }
            }
            else
            {
                if( this.m_log.isDebugEnabled() )
                    this.m_log.debug( "SCS Command Cache ("+ getAdapterName()+") entry invalid because cache value time expired ("+elapsedTime+")" );
            }
        }
        else
        {
            if( this.m_log.isDebugEnabled() )
                this.m_log.debug( "SCS Command Cache ("+ getAdapterName()+") entry invalid because invalid flag set" );
        }

        return isValid;
    }

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            // A missing class is turned into an Error, so callers do not have to handle a checked
            // exception.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /****************************************************************************
     * Inner classes
     ****************************************************************************/

    /**
     * Cached result entry holding its creation time, validity flag and the
     * subject time snapshots taken when the result was added.
     */
    public static class CacheValue
    {
        protected long      m_time = System.currentTimeMillis();
        protected Object    m_value = null;
        protected String    m_userID = null;
        protected boolean   m_isValid = true;
        protected CacheSubject[] m_subjects = null;

        /**
         * @param value cached result
         * @param subjects subject time snapshots
         */
        public CacheValue( Object value, CacheSubject[] subjects )
        {
            this.m_value = value;
            this.m_subjects = subjects;
        }

        public CacheValue( Object value, CacheSubject[] subjects, String userID )
        {
            this( value, subjects );
            this.m_userID = userID;
        }

        /**
         * @return the time
         */
        public long getTime()
        {
            return this.m_time;
        }

        /**
         * @return the value
         */
        public Object getValue()
        {
            return this.m_value;
        }

        /**
         * @return the userID
         */
        public String getUserID()
        {
            return this.m_userID;
        }

        /**
         * @return the isValid
         */
        public boolean isValid()
        {
            return this.m_isValid;
        }

        /**
         * @param valid the isValid to set
         */
        public void setValid( boolean valid )
        {
            this.m_isValid = valid;
        }

        /**
         * @return the subjects
         */
        public CacheSubject[] getSubjects()
        {
            return this.m_subjects;
        }
    }

    public static class CacheSubject
    {
        protected String m_name = null;
        protected long   m_time = 0;

        public CacheSubject( String name, long time )
        {
            this.m_name = name;
            this.m_time = time;
        }

        /**
         * @return the name
         */
        public String getName()
        {
            return this.m_name;
        }

        /**
         * @param name the name to set
         */
        public void setName( String name )
        {
            this.m_name = name;
        }

        /**
         * @return the time
         */
        public long getTime()
        {
            return this.m_time;
        }

        /**
         * @param time the time to set
         */
        public void setTime( long time )
        {
            this.m_time = time;
        }
    }
}

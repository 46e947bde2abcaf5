/*
 * Supplies the service-specific hooks of the inherited policy registrar. They turn a service cache
 * policy into a singleton bean definition, name the interface that policies are looked up by,
 * derive each service's bean name, and build the policy used for a service that has none. The
 * policy interface and implementation classes are loaded by name on first use and kept in static
 * fields. No default policies are added up front.
 */
package com.miredex.cis.server.api.scs.request.cache.service.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.impl.SCSServiceCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar;

import java.util.Map;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Manages cache policies for operations.
 */
public class SCSServiceCachePolicyRegistrar extends SCSCachePolicyRegistrar
{
    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar#createBeanDefinition(ISCSCachePolicy, MutablePropertyValues )
     */
    protected BeanDefinition createBeanDefinition( ISCSCachePolicy cachePolicy, MutablePropertyValues propertyValues )
    {
        // A policy that is not an ISCSServiceCachePolicy makes this cast throw ClassCastException.
        ISCSServiceCachePolicy serviceCachePolicy  = (ISCSServiceCachePolicy)cachePolicy;

        // add array of subject names
        propertyValues.addPropertyValue( "cacheSubjects", serviceCachePolicy.getCacheSubjects() );

        // The bean built from this definition receives the subject names added above along with
        // the given property values. The implementation class is loaded on the first call and
        // reused after that.
        return new RootBeanDefinition( 
            ( serviceCachePolicyImplClass == null )
                ? ( serviceCachePolicyImplClass = loadClass( "com.miredex.cis.client.api.common.administrative.cache.scs.impl.SCSServiceCachePolicy" ))
                : serviceCachePolicyImplClass,
            propertyValues, true /* singleton */);
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar#getCachePolicyLookupClass()
     */
    protected Class getCachePolicyLookupClass()
    {
        return ( serviceCachePolicyClass == null )
            ? ( serviceCachePolicyClass = loadClass( "com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy" ))
            : serviceCachePolicyClass;
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar#addDefaultPolicies(java.util.Map)
     */
    protected void addDefaultPolicies( Map policyMap ) throws CommandException
    {
        // no default policies are added
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar#getCachePolicyBeanName(java.lang.String)
     */
    protected String getCachePolicyBeanName( String service )
    {
        // For example, service "search" gives the bean name "cachepolicy.search".
        return ( "cachepolicy."+service );
    }

    /*
     * (non-Javadoc)
     * @see com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar#createDefaultPolicy(java.lang.String)
     */
    protected ISCSCachePolicy createDefaultPolicy( String service )
    {
        SCSServiceCachePolicy cachePolicy =  new SCSServiceCachePolicy();
        cachePolicy.setServiceName( service );
        cachePolicy.setCacheEnabled( true );
        // 1000 * 60 * 30 = 1,800,000 ms, computed in long arithmetic because of the cast.
        // SCSServiceCache.isEntryValid treats entries older than this as misses.
        cachePolicy.setCacheTimeout( (long)1000 * 60 * 30 );  // half hour
        // Each entry cached under this policy keeps a snapshot of the "documents" subject time. A
        // later change to that subject then invalidates the entry.
        cachePolicy.setCacheSubjects( new String[]{ "documents" } ); // force documents exist in cache policy

        return cachePolicy;
    }

    /****************************************************************************
     * Class lookup by name
     ****************************************************************************/
    static Class serviceCachePolicyImplClass;
    /**
     * Both fields are null until their first lookup stores the loaded Class.
     */
    static Class serviceCachePolicyClass;

    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            // Turns the checked exception into an Error, so callers need not declare it and a
            // missing class fails the first lookup.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}

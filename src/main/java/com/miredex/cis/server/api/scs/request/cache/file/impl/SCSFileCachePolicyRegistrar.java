/*
 * Supplies file-specific behaviour to SCSCachePolicyRegistrar by overriding its protected methods.
 * Policies become bean definitions for SCSFileCachePolicy that carry their primary keys and, if
 * present, their secondary keys. Lookups use the ISCSFileCachePolicy type, bean names take a
 * "filecachepolicy." prefix, and no default policies are added. The two Class objects are loaded
 * on first use and kept in static fields.
 */
package com.miredex.cis.server.api.scs.request.cache.file.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.impl.SCSFileCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.api.scs.request.cache.impl.SCSCachePolicyRegistrar;

import java.util.Map;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * An extension of SCSCachePolicyRegistrar for file cache policies.
 */
public class SCSFileCachePolicyRegistrar extends SCSCachePolicyRegistrar
{
    // Protected Methods ********************************************************

    protected BeanDefinition createBeanDefinition(ISCSCachePolicy cachePolicy, MutablePropertyValues pValues)
    {
        // create and configure the file cache bean definition.
        ISCSFileCachePolicy fileCachePolicy = (ISCSFileCachePolicy)cachePolicy;
        // The cast above throws ClassCastException for a policy that is not an
        // ISCSFileCachePolicy. primaryKeys is added even when it is null, while a null
        // secondaryKeys is left out of the property values.
        pValues.addPropertyValue("primaryKeys", fileCachePolicy.getPrimaryKeys());
        if (fileCachePolicy.getSecondaryKeys() != null)
        {
            pValues.addPropertyValue("secondaryKeys", fileCachePolicy.getSecondaryKeys());
        }
        // Loads the SCSFileCachePolicy class on the first call and reuses it after that; the final
        // true marks the definition as a singleton.
        return new RootBeanDefinition( scsFileCachePolicyClass == null ? (scsFileCachePolicyClass=classForName("com.miredex.cis.client.api.common.administrative.cache.scs.impl.SCSFileCachePolicy")) : scsFileCachePolicyClass, pValues, true);
    }

    protected Class getCachePolicyLookupClass()
    {
        // Loads and caches the ISCSFileCachePolicy interface the same way as the bean class above.
        return iscsFileCachePolicyClass == null ? (iscsFileCachePolicyClass=classForName("com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy")) : iscsFileCachePolicyClass;
    }

    /**
     * The body is empty, so policiesMap is returned unchanged.
     */
    protected void addDefaultPolicies(Map policiesMap) throws CommandException
    {
    	//There are no default policies for file cache policies.
    }

    protected String getCachePolicyBeanName(String commandId)
    {
        // For example, commandId "doc" gives the bean name "filecachepolicy.doc".
        return new StringBuffer().append("filecachepolicy.").append(commandId).toString();
    }

    protected ISCSCachePolicy createDefaultPolicy(String commandId)
    {
        // Each call makes a new policy that is enabled, with a timeout of 1800000 ms (30 × 60 ×
        // 1000).
        SCSFileCachePolicy defaultPolicy = new SCSFileCachePolicy();
        defaultPolicy.setServiceName(commandId);
        defaultPolicy.setCacheEnabled(true);
        // thirty minutes
        defaultPolicy.setCacheTimeout(1800000L);

        return defaultPolicy;
    }

    // Static Members *************************************************************
    static Class scsFileCachePolicyClass;
    /**
     * Both fields are shared by all instances and stay null until first needed.
     */
    static Class iscsFileCachePolicyClass;
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps only the
     * message, so the original exception is not attached, and the Error is not caught by catch
     * (Exception).
     */
    static Class classForName( String className )
    {
        try
        {
            return Class.forName(className);
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Keeps one adapter's service cache policies in a map keyed by service name, and the persisting
 * overloads write additions and removals into the adapter's "scs" config as bean definitions. The
 * live map is built lazily: subclass defaults go in first, then every bean of the lookup class
 * found in the Spring context, so a configured bean replaces a default with the same key. A second
 * map holds default policies, loaded once through addDefaultPolicies and extended on demand by
 * createDefaultPolicy. setApplicationContext must run before the first lookup, because building
 * the live map reads beans from that context.
 */
package com.miredex.cis.server.api.scs.request.cache.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.common.exception.BaseRuntimeException;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.scs.request.cache.ISCSCachePolicyRegistrar;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Base class for managing cache policies. Subclasses are required to manage
 * how policies are stored and managed
 */
public abstract class SCSCachePolicyRegistrar implements ISCSCachePolicyRegistrar, ApplicationContextAware {
    /**
     * A logger named after the runtime subclass, not after this base class.
     */
    protected Log s_log = LogFactory.getLog(getClass());

    public ICommandFacade getCommandFacade() {
        return m_commandFacade;
    }

    public void setCommandFacade(ICommandFacade commandFacade) {
        m_commandFacade = commandFacade;
    }

    public IAdapterConfigFactory getAdapterConfigFactory() {
        return m_adapterConfigFactory;
    }

    public void setAdapterConfigFactory(IAdapterConfigFactory adapterConfigFactory) {
        m_adapterConfigFactory = adapterConfigFactory;
    }

    public String getAdapterName() {
        return m_adapterName;
    }

    public void setAdapterName(String adapterName) {
        m_adapterName = adapterName;
    }

    public void setApplicationContext(ApplicationContext applicationContext)
            throws BeansException {
        m_applicationContext = applicationContext;
    }

    /**
     * Returns null when no policy is registered under the service's key; the first call builds the
     * live map.
     */
    public ISCSCachePolicy getCachePolicy(String service) {
        ISCSCachePolicy cachePolicy = null;
        Map policyMap = _getCachePolicies();
        if (policyMap != null) {
            Object key = createMapKey(service);
            cachePolicy = (ISCSCachePolicy) policyMap.get(key);
        }
        return cachePolicy;
    }

    /**
     * Returns the values view of the live map, so later adds and removes show through it; the
     * empty list appears only if an override of _getCachePolicies returns null.
     */
    public Collection getCachePolicies() {
        Collection policies = Collections.EMPTY_LIST;
        Map policyMap = _getCachePolicies();
        if (policyMap != null) {
            policies = policyMap.values();
        }
        return policies;
    }

    public Collection getDefaultCachePolicies() {
        Collection policies = Collections.EMPTY_LIST;
        Map policyMap = _getDefaultPolicies();
        if (policyMap != null) {
            policies = policyMap.values();
        }
        return policies;
    }

    /**
     * Writes under the map's lock and replaces any policy already stored under the same service
     * key.
     */
    public void addCachePolicy(ISCSCachePolicy cachePolicy) {
        Map policies = _getCachePolicies();
        if (policies != null) {
            synchronized (policies) {
                policies.put(createMapKey(cachePolicy), cachePolicy);
            }
        }
    }

    /**
     * The policy is put into the live map first, then added to a clone of the adapter's "scs"
     * config, which is saved. The save runs whether persist is true or false, with the flag passed
     * on to saveConfig. A clone failure is only logged, and the in-memory change stays in place.
     */
    public void addCachePolicy(ISCSCachePolicy cachePolicy, boolean persist)
            throws IOException {
        addCachePolicy(cachePolicy);
        BeanDefinition beanDefinition = getBeanDefinitionForPolicy(cachePolicy);
        try {
            IAdapterConfig adapterConfig = getAdapterConfigFactory().getConfig(getAdapterName(), "scs");
            if (adapterConfig != null) {
                adapterConfig = (IAdapterConfig) adapterConfig.clone();
                adapterConfig.addBeanDefinition(getCachePolicyBeanName(cachePolicy.getServiceName()), beanDefinition);
                getAdapterConfigFactory().saveConfig(null, adapterConfig, persist);
            }
        } catch (CloneNotSupportedException exp) {
            s_log.error("Error cloning adapter config object during cache policy update ["
                            + getAdapterName() + "]", exp);
        }
    }

    /**
     * Adds each policy in turn, replacing entries with the same key while keeping all others; a
     * null collection throws NullPointerException.
     */
    public void setCachePolicies(Collection policies) {
        Iterator it = policies.iterator();
        while (it.hasNext()) {
            ISCSCachePolicy cachePolicy = (ISCSCachePolicy) it.next();
            addCachePolicy(cachePolicy);
        }
    }

    public void removeCachePolicy(String service) {
        Map policyMap = _getCachePolicies();
        if (policyMap != null) {
            synchronized (policyMap) {
                policyMap.remove(createMapKey(service));
            }
        }
    }

    /**
     * Always removes the policy from the live map. The stored config is edited only when persist
     * is true and the named bean definition exists there, and the change is made on a clone that
     * is then saved.
     */
    public void removeCachePolicy(String service, boolean persist)
            throws IOException {
        removeCachePolicy(service);
        if (persist) {
            IAdapterConfig config = getAdapterConfigFactory().getConfig(getAdapterName(), "scs");
            if (config != null) {
                try {
                    config = (IAdapterConfig) config.clone();
                    if (config.containsBeanDefinition(getCachePolicyBeanName(service))) {
                        config.removeBeanDefinition(getCachePolicyBeanName(service));
                        getAdapterConfigFactory().saveConfig(config);
                    }
                } catch (CloneNotSupportedException exp) {
                    s_log.error("Error cloning adapter" + this.getAdapterName(), exp);
                }
            }
        }
    }

    /**
     * Locks the defaults map so each service gets a single created default. A missing entry is
     * built by createDefaultPolicy and stored, so later calls return the same object.
     */
    public ISCSCachePolicy getDefaultCachePolicy(String service) {
        ISCSCachePolicy cachePolicy = null;
        synchronized (m_defaultCachePolicies) {
            Map policyMap = _getDefaultPolicies();
            if (policyMap != null) {
                Object key = createMapKey(service);
                cachePolicy = (ISCSCachePolicy) policyMap.get(key);
            }
            if (cachePolicy == null) {
                cachePolicy = createDefaultPolicy(service);
                if (policyMap != null) {
                    policyMap.put(createMapKey(service), cachePolicy);
                }
            }
        }
        return cachePolicy;
    }

    protected abstract BeanDefinition createBeanDefinition(ISCSCachePolicy cachePolicy, MutablePropertyValues propertyValues);

    protected abstract Class getCachePolicyLookupClass();

    protected abstract void addDefaultPolicies(Map policies) throws CommandException;

    protected abstract String getCachePolicyBeanName(String serviceName);

    protected abstract ISCSCachePolicy createDefaultPolicy(String service);

    /**
     * Converts the policy's four settings to strings, so a timeout of 300 becomes "300" and an
     * enabled flag becomes "true". The subclass then wraps these values in a bean definition.
     */
    protected BeanDefinition getBeanDefinitionForPolicy(ISCSCachePolicy cachePolicy) {
        MutablePropertyValues propertyValues = new MutablePropertyValues();
        propertyValues.addPropertyValue("serviceName", cachePolicy.getServiceName());
        propertyValues.addPropertyValue("cacheType", String.valueOf(cachePolicy.getCacheType()));
        propertyValues.addPropertyValue("cacheTimeout", String.valueOf(cachePolicy.getCacheTimeout()));
        propertyValues.addPropertyValue("cacheEnabled", String.valueOf(cachePolicy.isCacheEnabled()));

        return createBeanDefinition(cachePolicy, propertyValues);
    }

    protected Object createMapKey(ISCSCachePolicy policy) {
        return createMapKey(policy.getServiceName());
    }

    /**
     * Every lookup, insert and removal goes through this method, so an override that changes the
     * key keeps them all consistent.
     */
    protected Object createMapKey(String service) {
        return service;
    }

    protected Map _getDefaultPolicies() {
        // The defaults are loaded into the map on first use, or again if a subclass sets it to null;
        // a failure to load defaults then becomes a runtime exception.
        if (m_defaultCachePolicies == null || !m_defaultPoliciesLoaded) {
            if (m_defaultCachePolicies == null) {
                m_defaultCachePolicies = new HashMap();
            }
            try {
                addDefaultPolicies(m_defaultCachePolicies);
                // Set only after addDefaultPolicies returns, so a failed load is retried on the
                // next call, on top of any entries the failed attempt already added.
                m_defaultPoliciesLoaded = true;
            } catch (CommandException exp) {
                throw new BaseRuntimeException(exp);
            }
        }
        return m_defaultCachePolicies;
    }

    protected Map _getCachePolicies() {
        // A failure to add defaults is only logged and the map still receives the context beans,
        // whereas the defaults map throws on the same failure.
        if (m_cachePolicies == null) {
            m_cachePolicies = new HashMap();
            try {
                addDefaultPolicies(m_cachePolicies);
            } catch (CommandException exp) {
                s_log.error("Unable to add in default cache policies for adapter '" + getAdapterName() + "'", exp);
            }
            Map cachePolicies = m_applicationContext.getBeansOfType(getCachePolicyLookupClass());
            Iterator it = cachePolicies.values().iterator();
            while (it.hasNext()) {
                ISCSCachePolicy cachePolicy = (ISCSCachePolicy) it.next();
                _addCommandCachePolicy(cachePolicy, m_cachePolicies);
            }
        }
        return m_cachePolicies;
    }

    protected void _addCommandCachePolicy(ISCSCachePolicy cachePolicy, Map policies) {
        policies.put(createMapKey(cachePolicy), cachePolicy);
    }

    /**
     * Null until first accessed through _getCachePolicies, which fills it once and does not
     * rebuild it unless a subclass sets it back to null.
     */
    protected Map m_cachePolicies = null;
    /**
     * Starts as an empty map so that getDefaultCachePolicy has an object to lock on before any
     * defaults are loaded.
     */
    protected Map m_defaultCachePolicies = new HashMap();
    private boolean m_defaultPoliciesLoaded = false;
    protected ICommandFacade m_commandFacade = null;
    protected ApplicationContext m_applicationContext = null;
    protected IAdapterConfigFactory m_adapterConfigFactory = null;
    protected String m_adapterName = null;
}

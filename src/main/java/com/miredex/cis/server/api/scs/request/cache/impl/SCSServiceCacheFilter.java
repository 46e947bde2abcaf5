package com.miredex.cis.server.api.scs.request.cache.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.internal.filter.ISCSServerFilterInfo;
import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent;
import com.miredex.cis.server.api.scs.event.impl.SCSSubjectChangedEvent;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilter;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;
import com.miredex.cis.server.command.ICommandBeanContextAware;

import java.util.Iterator;
import java.util.List;

/**
 * Filter that is used for service caching. This filter is should be plugged into the
 * request chain early on to ensure that any cached results are returned as quickly
 * as possible.
 */
public class SCSServiceCacheFilter implements ISCSRequestFilter, ICommandBeanContextAware {
    /**
     * @return the m_fireAccessEvents
     */
    public boolean isFireAccessEvents() {
        return m_fireAccessEvents;
    }

    /**
     * @param fireAccessEvents the m_fireAccessEvents to set
     */
    public void setFireAccessEvents(boolean fireAccessEvents) {
        this.m_fireAccessEvents = fireAccessEvents;
    }


    public ISCSServiceCache getServiceCache() {
        return m_serviceCache;
    }

    public void setServiceCache(ISCSServiceCache serviceCache) {
        m_serviceCache = serviceCache;
    }

    public String getAdapterName() {
        return m_adapterName;
    }

    public void setAdapterName(String adapterName) {
        m_adapterName = adapterName;
    }

    public ICISAPIObjectFactory getObjectFactory() {
        return m_objectFactory;
    }

    public void setObjectFactory(ICISAPIObjectFactory objectFactory) {
        m_objectFactory = objectFactory;
    }


    public void setCommandBeanContext(ICommandBeanContext commandBeanContext) {
        m_commandBeanContext = commandBeanContext;
    }

    /**
     * Filters the specified SCS request. If this method returns an object that is not null, then the send should
     * not perform a full request operation but should use the resulsts from this method.
     *
     * @param request           The request to filter.
     * @param connectionDriver  The connection driver that is used to access the content server
     * @param adapterConfig     The current adapter configuration object
     * @param filterChain       The filter chain to pass the request to if needed.
     * @return The data object to send back to the client. If this method returns null, then
     *         the sender should attempt to perform a full request operation. If this method
     *         returns a data object, then the server should send this object back to the client.
     */
    public Object handleRequest(
            ISCSRequest request,
            IConnectionDriver connectionDriver,
            ISCSAdapterConfig adapterConfig,
            ISCSRequestFilterChain filterChain) throws SCSRequestException {

        // Reads the per-request filter settings from the request's binder, so callers can turn
        // this filter off for a single request.
        ISCSServerFilterInfo filterInfo = (ISCSServerFilterInfo) request.getDataBinder().castObject(ISCSServerFilterInfo.class);
        if (!shouldHandle(request, connectionDriver, filterInfo)) {
            return filterChain.doRequestFilter(request, connectionDriver, adapterConfig);
        }

        // Policies are looked up by the binder's service name; a service with no policy, or a
        // policy that is turned off, is passed straight through.
        ISCSServiceCachePolicy cachePolicy = getCachePolicy(request);
        if (!isCacheEnabled(request, cachePolicy)) {
            return filterChain.doRequestFilter(request, connectionDriver, adapterConfig);
        }

        // On a miss, the rest of the chain produces the result. Only IDataBinder results are
        // cached, and only they trigger change events.
        Object value = getResultFromCache(request, cachePolicy);
        if (value == null) {
            value = filterChain.doRequestFilter(request, connectionDriver, adapterConfig);
            if (value instanceof IDataBinder) {
                addResultToCache(request, cachePolicy, value);

                // Fire subject changed events but only if we have a data binder as the response
                ISCSServerResponse response = (ISCSServerResponse) getObjectFactory().createObject(ISCSServerResponse.class, value, this.getAdapterName());
                // Events fire only when the result was freshly fetched; a cache hit publishes
                // nothing.
                fireSubjectChangedEvents(response);
            }
        } else {
            // Marks the returned binder as served from the cache. This assumes every cached value
            // is an IDataBinder, and only those are ever added here.
            String key = "cis.filter.serviceCache.cached";
            ((IDataBinder) value).setBooleanProperty(key, true);
        }

        return value;
    }

    protected void fireSubjectChangedEvents(ISCSServerResponse serverResponse) {
        List changedSubjects = serverResponse.getChangedSubjects();
        if (changedSubjects != null) {
            Iterator it = changedSubjects.iterator();
            while (it.hasNext()) {
                ISCSChangedMonitor monitor = (ISCSChangedMonitor) it.next();
                ISCSSubjectChangedEvent event = new SCSSubjectChangedEvent(monitor, this.getAdapterName());
                m_commandBeanContext.publishEvent(event);
            }
        }
    }

    /**
     * Determines if the request should actually be handled using this filter. The default
     * implementation is to handle all requests unless the "serviceCache" request filter is
     * disabled in the {@link ISCSServerFilterInfo} object, there is no enabled service cache,
     * or the request uses format type 1.
     *
     * @param request          The request to filter.
     * @param connectionDriver The connection driver that is used to access the content server
     * @return True if this filter handle the request, false otherwise
     */
    protected boolean shouldHandle(ISCSRequest request, IConnectionDriver connectionDriver, ISCSServerFilterInfo filterInfo) {
        // Format type 1 requests always skip this filter, as do requests whose serviceCache filter
        // is disabled and any call where no cache is set or the cache is off.
        return !filterInfo.isRequestFilterDisabled("serviceCache")
                && getServiceCache() != null && getServiceCache().isEnabled()
                && request.getFormatType() != 1;
    }

    /**
     * @param request  The request that we are working on.
     * @param value    The value to finish preparing for returning
     * @param fromCache True if indicate if the object in value came from the cache or not.
     * @return The value to return
     */
    protected Object prepareResponse(ISCSRequest request, Object value, boolean fromCache)
            throws SCSRequestException {
        // This is a hook for subclasses, and handleRequest never calls it; by default it returns
        // the value unchanged.
        return value;
    }

    protected boolean isCacheEnabled(ISCSRequest request, ISCSServiceCachePolicy cachePolicy) {
        boolean enabled = getServiceCache() != null;
        if (enabled) {
            enabled = (cachePolicy != null && cachePolicy.isCacheEnabled());
        }
        return enabled;
    }

    /**
     * The policy is not passed to the cache; any timeout or type it holds is not applied in this
     * call.
     */
    protected void addResultToCache(ISCSRequest request, ISCSServiceCachePolicy cachePolicy, Object value) {
        if (value != null) {
            getServiceCache().addCachedResult(request, value);
        }
    }

    protected Object getResultFromCache(ISCSRequest request, ISCSServiceCachePolicy cachePolicy) {
        return getServiceCache().getResultForRequest(request);
    }

    protected ISCSServiceCachePolicy getCachePolicy(ISCSRequest request) {
        String service = request.getDataBinder().getService();

        ISCSServiceCachePolicy cachePolicy = null;
        if (getServiceCache() != null) {
            // Throws a NullPointerException if the cache returns no registrar. The cast expects
            // the registrar to hold service-cache policies for every service it knows.
            cachePolicy = (ISCSServiceCachePolicy) getServiceCache().getCachePolicyRegistrar().getCachePolicy(service);
        }
        return cachePolicy;
    }

    protected ICommandBeanContext m_commandBeanContext = null;
    protected ISCSServiceCache m_serviceCache = null;
    protected String m_adapterName = null;
    protected ICISAPIObjectFactory m_objectFactory = null;
    protected boolean m_fireAccessEvents = true;
}

package com.miredex.cis.server.api.scs.protocol.impl.httpclient;

import org.apache.commons.collections.LRUMap;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.springframework.beans.factory.InitializingBean;

/**
 * Factory bean for creating instances of HttpClient.
 */
public class HttpClientFactory implements InitializingBean
{
    // Variables *************************************************************

    protected LRUMap m_httpClients = null;
    /**
     * Upper bound on cached clients; it is read only in afterPropertiesSet, so changing it
     * afterwards does not resize the existing map.
     */
    protected int m_size = 30;

    // InitializingBean Implementation **************************************

    public void afterPropertiesSet() throws Exception
    {
        // we use an LRU map to store and expire clients
        m_httpClients = new LRUMap(getSize())
        {
            protected void processRemovedLRU(Object key, Object value)
            {
                // An expired client is never handed out again, so its idle pooled connections are
                // closed; one still in use stays open for the request that holds it.
                ((HttpClient)value).getHttpConnectionManager().closeIdleConnections(0);
            }
        };
    }

    // Accessor Methods *****************************************************

    /**
     * This is the number of connections to cache in memory.
     *
     * @return the number of connections to cache in memory.
     */
    public int getSize()
    {
        return m_size;
    }

    /**
     * This is the number of connections to cache in memory.
     *
     * @param size The number of connections to cache in memory.
     */
    public void setSize(int size)
    {
        m_size = size;
    }

    // Public Methods ***********************************************************

    /**
     * Get or create an instance of HttpClient for the specified id.
     *
     * @param sessionID the session id to get a client for. The sessionID must
     * uniquely identify the user session.
     * @param create determines if this method should create and cache a new HttpClient.
     * @return An HttpClient instance or null if one doesn't exists and we
     * should not create one.
     */
    public synchronized HttpClient getHttpClient(String sessionID, boolean create)
    {
        // The map is null until afterPropertiesSet has run, so calling this before Spring
        // initialises the bean throws a NullPointerException. The get and put are synchronized
        // on this factory.
        HttpClient httpClient = (HttpClient)m_httpClients.get(sessionID);
        if (httpClient == null && create)
        {
            // Each session gets its own client and connection manager, so cookies and credentials
            // are never shared between sessions; once more than size sessions are cached, the
            // least recently used client is dropped.
            httpClient = createHttpClient();
            m_httpClients.put(sessionID, httpClient);
        }
        return httpClient;
    }

    /**
     * Create a new HttpClient
     */
    public HttpClient createHttpClient()
    {
        HttpClient httpClient = new HttpClient();
        MultiThreadedHttpConnectionManager connectionMgr =  new MultiThreadedHttpConnectionManager();
        HttpConnectionManagerParams params = connectionMgr.getParams();
        // Stale checking tests a pooled connection before reuse, so a connection the server has
        // already closed is not handed out.
        params.setStaleCheckingEnabled(true);
        httpClient.setHttpConnectionManager(connectionMgr);
        HttpClientParams clientParams = httpClient.getParams();
        // Preemptive authentication sends credentials with the first request rather than waiting
        // for a challenge.
        clientParams.setAuthenticationPreemptive(true);
        return httpClient;
    }
}

/*
 * Content server context that extends the base client context with a separate content server user,
 * a map of custom HTTP request headers created on demand, a character encoding and a credentials
 * object. The header accessors share one map through _getRequestHeaders. The presence and clear
 * checks read the field directly, so they never create the map. Nested classes hold
 * username/password credentials and NTLM credentials.
 */
package com.miredex.cis.client.api.scs.context.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.context.impl.Context;
import com.miredex.cis.common.util.StringTools;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A default implementation class of <code>ISCSContext</code> interface.
 */
public class SCSContext extends Context implements ISCSContext {

	/**
	 * Field denoting the content server user name; falls back to the context user when null. 
	 */
	protected String m_idcUser = null;
	
    /**
     * Field denoting custom request HTTP header collection. 
     */
	protected Map m_requestHeaders = null;

	/**
	 * Defaults to UTF8; setEncoding ignores empty values, so this never becomes empty through that
	 * setter.
	 */
	protected String m_encoding = "UTF8";

	protected Object m_credentials = null;
	
    /**
     * Retrieves custom request HTTP header map - one is instantiated if null.
     * @return custom request HTTP header map
     */	
    protected Map _getRequestHeaders() {
    	if (m_requestHeaders == null)
    		m_requestHeaders = new HashMap();
    	return m_requestHeaders;
    }
    
	/**
	 * Only a String credential is taken as the user name; any other credential object is not
	 * stored here, and the object factory argument is not used.
	 */
	public void intialize(ICISAPIObjectFactory objectFactory, Object credentials, String adapterName)
			throws CreateAPIObjectException {
		if(credentials instanceof String)
			setUser((String)credentials);
		setAdapterName(adapterName);
	}

    public void setRequestHeader(String name, String value) {
        _getRequestHeaders().put(name, value);
    }
	
    public void removeRequestHeader(String name) {
        _getRequestHeaders().remove(name);
    }

    public String getRequestHeader(String name) {
        return (String)_getRequestHeaders().get(name);
    }

    public Collection getRequestHeaderNames() {
        return _getRequestHeaders().keySet();
    }
    
    /**
     * Reads the field directly so asking does not create an empty map; returns true only when at
     * least one header is set.
     */
    public boolean isRequestHeadersPresent() {
    	boolean bRetVal = false;
    	if (m_requestHeaders != null) {
    		bRetVal = !m_requestHeaders.isEmpty();
    	}
		return bRetVal;    	
    }    
    
    /**
     * Does nothing if no header was ever set, leaving the map uncreated.
     */
    public void clearRequestHeaders() {
    	if (m_requestHeaders != null)
    		m_requestHeaders.clear();
    }
    
    public String getIdcUser() {
    	// Falls back to the context user while no content server user is set; for example, user
    	// "jdoe" with a null idc user yields "jdoe".
    	return m_idcUser == null ? getUser() : m_idcUser;
    }

    public void setIdcUser(String idcUser) {
    	m_idcUser = idcUser;
    }

    public void setEncoding(String encoding) {
        if(!StringTools.isEmpty(encoding))
            m_encoding = encoding;
    }

    public String getEncoding() {
        return m_encoding;
    }

    public void setCrendentials(Object credentials) {
        m_credentials = credentials;
    }

    public Object getCrendentials() {
        return m_credentials;
    }

    /**
     * After the base check passes, also compares the effective content server user, so two
     * contexts that differ only in that user are unequal.
     */
    public boolean equals(Object object) {
		if (super.equals(object)) {
			return isEqual(this.getIdcUser(), ((ISCSContext)object).getIdcUser());					
		}
    	return false;
	}    
    
    public String toString() {
		// Appends the effective content server user directly after the base text, with no
		// separator between them.
		return new StringBuffer().append(super.toString()).append("IdcUser = ").append(this.getIdcUser()).toString();    	
	}
    
    /**
     * Holder of a user name and password, kept exactly as passed to the constructor.
     */
    public static class UsernameCrendentials
        implements ISCSContext.UsernameCrendentials
    {
        protected String m_userName = null;
        protected String m_password = null;
        public UsernameCrendentials(String userName, String password)
        {
            m_userName = userName;             
            m_password = password;
        }

        public String getUserName()
        {
            return m_userName;
        }

        public String getPassword()
        {
            return m_password;
        }
    }

    /**
     * Adds host and domain to the inherited fields; its user name and password getters return
     * null, although the inherited fields still hold the constructor values.
     */
    public static class NTLMCrendentials extends SCSContext.UsernameCrendentials
        implements ISCSContext.NTLMCredentials
    {
        protected String m_domain = null;
        protected String m_host = null;
        
		public NTLMCrendentials(String userName, String password, String host, String domain)
        {
			super(userName, password);
            m_host = host;
            m_domain = domain;            
        }

        public String getDomain()
        {
            return m_domain;
        }

        public String getHost()
        {
            return m_host;
        }
 
        public String getUserName()
        {
            return null;
        }

        public String getPassword()
        {
            return null;
        }
    }
}

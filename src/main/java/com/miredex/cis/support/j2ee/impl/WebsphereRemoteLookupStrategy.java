/*
 * Resolves JNDI names by prepending a configurable prefix, and returns the name unchanged when the
 * prefix is null.
 */
package com.miredex.cis.support.j2ee.impl;

import com.miredex.cis.support.j2ee.IJNDILookupStrategy;

public class WebsphereRemoteLookupStrategy implements IJNDILookupStrategy {
	protected String m_jndiPrefix = null;
	public WebsphereRemoteLookupStrategy() {
		super();
	}
	public WebsphereRemoteLookupStrategy(String sJNDIPrefix) {
		super();
		m_jndiPrefix = sJNDIPrefix;
	}
	public WebsphereRemoteLookupStrategy(String sHostName, String sServerName) {
		// For host "h1" and server "s1" the prefix is "cell/nodes/h1/servers/s1/", so "jdbc/X"
		// resolves to "cell/nodes/h1/servers/s1/jdbc/X".
		this("cell/nodes/" + sHostName + "/servers/" + sServerName + "/");
	}

    public String getJndiPrefix() {
        return m_jndiPrefix;
    }

    public void setJndiPrefix(String sJndiPrefix) {
        m_jndiPrefix = sJndiPrefix;
    }

    public String resolveJNDIName(String sName) {
		if (m_jndiPrefix != null) {
			sName = m_jndiPrefix + sName;
		}
        return sName;
    }
}

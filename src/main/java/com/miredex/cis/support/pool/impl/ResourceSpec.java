package com.miredex.cis.support.pool.impl;

import com.miredex.cis.support.pool.IResourceSpec;

/**
 * An IResourceSpec implementation
 */
public class ResourceSpec implements IResourceSpec 
{
	/**
	 * Every field except host and port stays null, false or zero until its setter is called.
	 */
	protected String 	m_algorithm;
	protected String 	m_hostName;
	protected String 	m_hostPort;
	protected String 	m_keystoreFile;
	/**
	 * Passwords are kept as plain strings for as long as this object lives.
	 */
	protected String 	m_keystorePassword;
	protected String 	m_keystoreAlias;
	protected String 	m_keystoreAliasPassword;
	protected boolean 	m_keepAlive = false;
    protected String 	m_trustmanagerFile;
    protected String 	m_trustmanagerPassword;
    /**
     * Zero by default; the meaning of each value is defined by the manager that reads it.
     */
    protected int    	m_connectionType	= 0;
    /**
     * No default is set, so the timeout stays zero unless it is set.
     */
    protected int    	m_connectionTimeout;

    
   /**
	* Creates an instance.
	*/
	public ResourceSpec(String host, String port)
	{
		// Host and port are kept as given, with no check for null or format.
		m_hostName = host;
		m_hostPort = port;
	}

    /**
     * @return Returns the hostName.
     */
    public String getHostName() {
        return m_hostName;
    }
    
    /**
     * @param hostName The hostName to set.
     */
    public void setHostName(String hostName) {
        this.m_hostName = hostName;
    }
	
	/**
	 * @return Returns the hostPort.
	 */
	public String getHostPort() {
		return m_hostPort;
	}
	/**
	 * @param hostPort The hostPort to set.
	 */
	public void setHostPort(String hostPort) {
		this.m_hostPort = hostPort;
	}
    /**
	 * @return Returns the connectionType.
	 */
	public int getConnectionType() {
		return m_connectionType;
	}
	/**
	 * @param connectionType The connectionType to set.
	 */
	public void setConnectionType(int connectionType) {
		this.m_connectionType = connectionType;
	}
    
    /**
     * @return Returns the keystoreFile.
     */
    public String getKeystoreFile() {
        return m_keystoreFile;
    }
    /**
     * @param keystoreFile The keystoreFile to set.
     */
    public void setKeystoreFile(String keystoreFile) {
        this.m_keystoreFile = keystoreFile;
    }
    /**
     * @return Returns the keystorePassword.
     */
    public String getKeystorePassword() {
        return m_keystorePassword;
    }
    /**
     * @param keystorePassword The keystorePassword to set.
     */
    public void setKeystorePassword(String keystorePassword) {
        this.m_keystorePassword = keystorePassword;
    }
    
    /** 
     * The name of the file the contains trust material, aka certificates or public keys
     *
     * @return fileName
     */

    public String getTrustManagerFile () {
        return m_trustmanagerFile;
    }
    /** 
     * @param trustManagerFile
     */
    public void setTrustManagerFile(String trustManagerFile) {
        m_trustmanagerFile = trustManagerFile;
    }
    
    /**
     * The password of the file that contains trust material
     *
     * @return password
     */
    public String getTrustManagerPassword () {
        return m_trustmanagerPassword;
    }
    /**
     * @param trustManagerPassword
     */
    public void setTrustManagerPassword(String trustManagerPassword) {
        m_trustmanagerPassword = trustManagerPassword;
    }    
    /**
     * The algorithm to use on the key store.
     *
     * @return algorithm
     */
    public String getAlgorithm () {
        return m_algorithm;
    }   
    
	/** 
	 * The algorithm to use on the key store.
	 *
	 * @param algorithm to use
	 */
    public void setAlgorithm (String algorithm) {
        m_algorithm = algorithm;
     }        
    
    
    /**
     *  The connection should be kept open so do not close it
     */
    public boolean isKeepAlive() {
      return m_keepAlive;
    }	    
	
	/**
     * @param keepAlive
     */
    public void setKeepAlive(boolean keepAlive) {
        this.m_keepAlive = keepAlive;
    }	
    
    /**
     *  The alias to the a key that is used to identity you
     */    
    public String getKeystoreAlias()  {
        return m_keystoreAlias;
    }	    
    
	/**
	 * @param keystoreAlias The alias to find your key
	 */    
    public void setKeystoreAlias(String keystoreAlias) {
        this.m_keystoreAlias = keystoreAlias;
    }
    
   /**
    * The password to the alias of the key store
    */
    public String getKeystoreAliasPassword()  {
        return m_keystoreAliasPassword;
    }
    
    /**
     * Sets the password for the key under the keystore alias.
     */
    public void setKeystoreAliasPassword(String keyStoreAliasPassword) {
        this.m_keystoreAliasPassword = keyStoreAliasPassword;
    }
    
   /**
    * The Socket connection timeout
    */
    public int getConnectionTimeout() {
        return this.m_connectionTimeout;
    }
    
    /**
     * Sets the socket connection timeout read by getConnectionTimeout().
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.m_connectionTimeout = connectionTimeout;
    }
}

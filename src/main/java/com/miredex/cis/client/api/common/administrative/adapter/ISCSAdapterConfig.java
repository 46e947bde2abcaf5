package com.miredex.cis.client.api.common.administrative.adapter;

import java.util.Properties;

/**
 * The configuration of an active (Content Server) adapter: connection, vault, SSL, cache, event
 * polling and resource pool settings.
 */
public interface ISCSAdapterConfig extends ICISAdapterConfig
{
    /**
     * Returns the name of the resource (connection pool) of the adapter.
     */
    public String getResourceName();

    /**
     * Sets the name of the resource (connection pool) of the adapter.
     */
    public void setResourceName(String resourceName);

    /**
     * Returns the host of the content server.
     */
    public String getHost();

    /**
     * Sets the host of the content server.
     */
    public void setHost(String host);

    /**
     * Returns the port of the content server.
     */
    public int getPort();

    /**
     * Sets the port of the content server.
     */
    public void setPort(int port);

    /**
     * Returns the socket type of the connection, for example "web".
     */
    public String getSocketType();

    /**
     * Sets the socket type of the connection, for example "web".
     */
    public void setSocketType(String socketType);

    /**
     * Returns true if the a content server vault location is configured.
     */
    public boolean isVaultConfigured();

    /**
     * Returns true if the the vault is read directly, over the web or a mapped location.
     */
    public boolean isOptimizedVault();

    /**
     * Sets the vault type: "default", "web" or "mapped".
     */
    public void setVaultType(String vaultType);

    /**
     * Returns the vault type: "default", "web" or "mapped".
     */
    public String getVaultType();

    /**
     * Returns the vault location as seen by the content server.
     */
    public String getContentServerVault();

    /**
     * Sets the vault location as seen by the content server.
     */
    public void setContentServerVault(String vaultLocation);

    /**
     * Returns the vault location as mapped on the application server.
     */
    public String getMappedServerVault();

    /**
     * Sets the vault location as mapped on the application server.
     */
    public void setMappedServerVault(String mappedServerVault);

    /**
     * Returns the weblayout location as mapped on the application server.
     */
    public String getMappedServerWeblayout();

    /**
     * Sets the weblayout location as mapped on the application server.
     */
    public void setMappedServerWeblayout(String mappedServerWeblayout);

    /**
     * Sets the user name used to read the vault over the web.
     */
    public void setWebVaultUserName(String userName);

    /**
     * Returns the user name used to read the vault over the web.
     */
    public String getWebVaultUserName();

    /**
     * Sets the password used to read the vault over the web.
     */
    public void setWebVaultPassword(String password);

    /**
     * Returns the password used to read the vault over the web.
     */
    public String getWebVaultPassword();

    /**
     * Returns the advanced (bean services) properties, merged with their defaults.
     */
    public Properties getAdvancedProperties();

    /**
     * Sets the URL prefix of the web vault.
     */
    public void setWebVaultPrefix(String webPrefix);

    /**
     * Returns the URL prefix of the web vault.
     */
    public String getWebVaultPrefix();

    /**
     * Returns the URL prefix of the web layout.
     */
    public String getWebLayoutPrefix();

    /**
     * Sets the URL prefix of the web layout.
     */
    public void setWebLayoutPrefix(String weblayoutPrefix);

    /**
     * Sets the advanced (bean services) properties, merged with their defaults.
     */
    public void setAdvancedProperties(Properties properties);

    /**
     * Sets an advanced (bean services) property.
     */
    public void setAdvancedProperty(String name, String value);

    /**
     * Returns an advanced (bean services) property.
     */
    public String getAdvancedProperty(String name);

    /**
     * Clears the explicitly set advanced properties; their defaults remain.
     */
    public void clearAdvancedProperties();

    /**
     * Returns the version of the content server.
     */
    public String getVersion();

    /**
     * Sets the version of the content server.
     */
    public void setVersion(String version);

    /**
     * Returns the SSL keystore file.
     */
    public String getKeystoreFile();

    /**
     * Sets the SSL keystore file.
     */
    public void setKeystoreFile(String keystoreFile);

    /**
     * Returns the SSL keystore password.
     */
    public String getKeystorePassword();

    /**
     * Sets the SSL keystore password.
     */
    public void setKeystorePassword(String keystorePassword);

    /**
     * Returns the SSL trust manager file.
     */
    public String getTrustManagerFile();

    /**
     * Sets the SSL trust manager file.
     */
    public void setTrustManagerFile(String trustManagerFile);

    /**
     * Returns the SSL trust manager password.
     */
    public String getTrustManagerPassword();

    /**
     * Sets the SSL trust manager password.
     */
    public void setTrustManagerPassword(String trustManagerPassword);

    /**
     * Returns the SSL algorithm.
     */
    public String getAlgorithm();

    /**
     * Sets the SSL algorithm.
     */
    public void setAlgorithm(String algorithm);

    /**
     * Returns the SSL enable flag.
     */
    public String getEnableSSL();

    /**
     * Sets the SSL enable flag.
     */
    public void setEnableSSL(String enableSSL);

    /**
     * Returns the SSL keystore alias.
     */
    public String getKeystoreAlias();

    /**
     * Sets the SSL keystore alias.
     */
    public void setKeystoreAlias(String keystoreAlias);

    /**
     * Returns the SSL keystore alias password.
     */
    public String getKeystoreAliasPassword();

    /**
     * Sets the SSL keystore alias password.
     */
    public void setKeystoreAliasPassword(String keystoreAliasPassword);

    /**
     * Sets the persistent connection flag.
     */
    public void setPersistentConnection(String persistentConnection);

    /**
     * Returns the persistent connection flag.
     */
    public String getPersistentConnection();

    /**
     * Sets the connection timeout.
     */
    public void setConnectionTimeout(int connectionTimeout);

    /**
     * Returns the connection timeout; 20000 if not set.
     */
    public int getConnectionTimeout();

    /**
     * Returns true if the command cache is enabled.
     */
    public boolean isCacheEnabled();

    /**
     * Sets whether the command cache is enabled.
     */
    public void setCacheEnabled(boolean enabled);

    /**
     * Returns the capacity of the user command cache.
     */
    public int getUserCacheCapacity();

    /**
     * Sets the capacity of the user command cache.
     */
    public void setUserCacheCapacity(int capacity);

    /**
     * Returns the capacity of the global command cache.
     */
    public int getGlobalCacheCapacity();

    /**
     * Sets the capacity of the global command cache.
     */
    public void setGlobalCacheCapacity(int capacity);

    /**
     * Returns the event polling interval.
     */
    public long getEventPollingInterval();

    /**
     * Sets the event polling interval.
     */
    public void setEventPollingInterval(long sleepTime);

    /**
     * Returns true if the event polling is enabled.
     */
    public boolean isEventPollingEnabled();

    /**
     * Sets whether the event polling is enabled.
     */
    public void setEventPollingEnabled(boolean enabled);

    /**
     * Returns the name of the event polling user.
     */
    public String getEventPollingUserName();

    /**
     * Sets the name of the event polling user.
     */
    public void setEventPollingUserName(String userName);

    /**
     * Returns the password of the event polling user.
     */
    public String getEventPollingUserPassword();

    /**
     * Sets the password of the event polling user.
     */
    public void setEventPollingUserPassword(String password);

    /**
     * Returns the authentication type of the event polling user.
     */
    public String getEventPollingUserAuthType();

    /**
     * Sets the authentication type of the event polling user.
     */
    public void setEventPollingUserAuthType(String authType);

    /**
     * Returns the host of the event polling user.
     */
    public String getEventPollingUserHost();

    /**
     * Sets the host of the event polling user.
     */
    public void setEventPollingUserHost(String userHost);

    /**
     * Returns the domain of the event polling user.
     */
    public String getEventPollingUserDomain();

    /**
     * Sets the domain of the event polling user.
     */
    public void setEventPollingUserDomain(String domain);

    /**
     * Returns true if the file cache is enabled.
     */
    public boolean isFileCacheEnabled();

    /**
     * Sets whether the file cache is enabled.
     */
    public void setFileCacheEnabled(boolean enabled);

    /**
     * Returns the location of the file cache.
     */
    public String getFileCacheLocation();

    /**
     * Sets the location of the file cache.
     */
    public void setFileCacheLocation(String fileCache);

    /**
     * Returns the initial size of the resource pool; 10 if not set.
     */
    public int getResourcePoolInitialSize();

    /**
     * Sets the initial size of the resource pool.
     */
    public void setResourcePoolInitialSize(int initialSize);

    /**
     * Returns the maximum size of the resource pool; 20 if not set.
     */
    public int getResourcePoolMaximumSize();

    /**
     * Sets the maximum size of the resource pool.
     */
    public void setResourcePoolMaximumSize(int maxSize);
}

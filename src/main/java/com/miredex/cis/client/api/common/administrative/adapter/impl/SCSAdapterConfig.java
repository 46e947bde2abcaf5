/*
 * Gives a typed view of a content-server adapter's settings, which are kept as named strings on
 * the object returned by _getAdapterConfig(). Each setter writes one key and the matching getter
 * reads the same key, so the key strings in both must stay the same. Numeric and boolean settings
 * are stored as text and parsed on every read, and fixed defaults (0, 10, 20, 20000, "default",
 * false) stand in when the text is missing or unparseable. Advanced properties are built on
 * request by merging stored defaults with overrides. getDisplayConnectionUrl derives a display
 * string from the socket type, host and port.
 */
package com.miredex.cis.client.api.common.administrative.adapter.impl;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.common.util.StringTools;

import java.util.Arrays;
import java.util.Properties;
import java.util.ResourceBundle;

public class SCSAdapterConfig extends CISAdapterConfig implements
    ISCSAdapterConfig
{
  /**
   * Loaded once when the class loads; ResourceBundle.getBundle throws MissingResourceException if
   * the bundle cannot be found, which makes class initialization fail.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.common.administrative.adapter.resources.activeadapterconfig");
  static
  {
    // Runs once per class load and registers this class with its own bundle listed ahead of the
    // parent class's bundle.
    initializeClass(SCSAdapterConfig.class, Arrays.asList(new ResourceBundle[] {
        s_res, CISAdapterConfig.s_res }));
  }

  /**
   * Returns the URL used to display the Content Server connection information in
   * a graphical class.
   * 
   * @return The URL used to display the Content Server connection information in
   *         a graphical class.
   */
  public String getDisplayConnectionUrl()
  {
    // Starts empty, but both branches below always overwrite it.
    String displayUrl = "";
    // A "web" socket type shows the host alone; any other value, including null, shows host:port.
    // For example, host "cs1" with port 4444 gives "cs1:4444", and an unset port reads as 0 and
    // gives "cs1:0".
    if ("web".equals(this.getSocketType()))
      displayUrl = this.getHost();
    else
      displayUrl = new StringBuffer().append(this.getHost()).append(":").append(
        this.getPort()).toString();

    return displayUrl;
  }

  /**
   * @see ISCSAdapterConfig#getResourceName()
   */
  public String getResourceName()
  {
    // Read with getAttribute rather than getProperty, unlike the other settings here, so
    // setResourceName must use setAttribute with the same key.
    return(_getAdapterConfig().getAttribute("resourceName"));
  }

  /**
   * @see ISCSAdapterConfig#setResourceName(String)
   */
  public void setResourceName(String resourceName)
  {
    _getAdapterConfig().setAttribute("resourceName", resourceName);
  }

  /**
   * @see ISCSAdapterConfig#getHost()
   */
  public String getHost()
  {
    return(_getAdapterConfig().getProperty("host"));
  }

  /**
   * @see ISCSAdapterConfig#setHost(String)
   */
  public void setHost(String host)
  {
    _getAdapterConfig().setProperty("host", host);
  }

  /**
   * @see ISCSAdapterConfig#getPort()
   */
  public int getPort()
  {
    // Zero is the value returned when the port is missing or not a valid int.
    int port = 0;
    try
    {
      // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or out-of-range
      // text, so all of these fall through to 0.
      port = Integer.parseInt(_getAdapterConfig().getProperty("port"));
    }
    catch (NumberFormatException exp)
    {
      // Default to zero.
    }

    return port;
  }

  /**
   * @see ISCSAdapterConfig#setPort(int)
   */
  public void setPort(int port)
  {
    // A non-positive port is stored as an empty string, which getPort then reads back as 0; for
    // example, setPort(-5) stores "" and getPort returns 0.
    if (port <= 0)
      _getAdapterConfig().setProperty("port", "");
    else
      _getAdapterConfig().setProperty("port",
        String.valueOf(port));
  }

  /**
   * @see ISCSAdapterConfig#getSocketType()
   */
  public String getSocketType()
  {
    return(_getAdapterConfig().getProperty("type"));
  }

  /**
   * @see ISCSAdapterConfig#setSocketType(String)
   */
  public void setSocketType(String socketType)
  {
    _getAdapterConfig().setProperty("type", socketType);
  }

  /**
   * @see ISCSAdapterConfig#isVaultConfigured()
   */
  public boolean isVaultConfigured()
  {
    // True only when contentServerMappedVault holds text that StringTools.isEmpty rejects as
    // empty.
    return !StringTools.isEmpty(this.getContentServerVault());
  }

  /**
   * @see ISCSAdapterConfig#isOptimizedVault()
   */
  public boolean isOptimizedVault()
  {
    // Matching is exact and case-sensitive. An unset vault type reads as "default" through
    // getVaultType, so it is never optimized.
    return "web".equals(this.getVaultType())
        || "mapped".equals(this.getVaultType());
  }

  /**
   * @see ISCSAdapterConfig#setVaultType(String)
   */
  public void setVaultType(String vaultType)
  {
    _getAdapterConfig().setProperty("vaultType", vaultType);
  }

  /**
   * @see ISCSAdapterConfig#getVaultType()
   */
  public String getVaultType()
  {
    // Missing or empty values are replaced so that callers such as isOptimizedVault never see
    // null.
    String vaultType = _getAdapterConfig().getProperty("vaultType");
    if (StringTools.isEmpty(vaultType))
      vaultType = "default";
    return vaultType;
  }

  /**
   * @see ISCSAdapterConfig#getContentServerVault()
   */
  public String getContentServerVault()
  {
    // The key is contentServerMappedVault even though the method names say ContentServerVault;
    // setContentServerVault and isVaultConfigured depend on this same key.
    return(_getAdapterConfig().getProperty("contentServerMappedVault"));
  }

  /**
   * @see ISCSAdapterConfig#setContentServerVault(String)
   */
  public void setContentServerVault(String vaultLocation)
  {
    _getAdapterConfig().setProperty("contentServerMappedVault",
      vaultLocation);
  }

  /**
   * @see ISCSAdapterConfig#getMappedServerVault()
   */
  public String getMappedServerVault()
  {
    return _getAdapterConfig().getProperty(
      "appserverMappedVault");
  }

  /**
   * @see ISCSAdapterConfig#setMappedServerVault(String)
   */
  public void setMappedServerVault(String mappedServerVault)
  {
    _getAdapterConfig().setProperty(
      "appserverMappedVault", mappedServerVault);
  }

  /**
   * @see ISCSAdapterConfig#getMappedServerWeblayout()
   */
  public String getMappedServerWeblayout()
  {
    return _getAdapterConfig().getProperty(
      "appserverMappedWeblayout");
  }

  /**
   * @see ISCSAdapterConfig#setMappedServerWeblayout(String)
   */
  public void setMappedServerWeblayout(String mappedServerWeblayout)
  {
    _getAdapterConfig().setProperty(
      "appserverMappedWeblayout", mappedServerWeblayout);
  }

  /**
   * @see ISCSAdapterConfig#setWebVaultUserName(String)
   */
  public void setWebVaultUserName(String userName)
  {
    // The web vault user name shares the contentServerAdminID key, and getWebVaultUserName reads
    // the same key.
    _getAdapterConfig().setProperty("contentServerAdminID",
      userName);
  }

  /**
   * @see ISCSAdapterConfig#getWebVaultUserName()
   */
  public String getWebVaultUserName()
  {
    return(_getAdapterConfig().getProperty("contentServerAdminID"));
  }

  /**
   * @see ISCSAdapterConfig#setWebVaultPassword(String)
   */
  public void setWebVaultPassword(String password)
  {
    _getAdapterConfig().setProperty(
      "contentServerAdminPassword", password);
  }

  /**
   * @see ISCSAdapterConfig#getWebVaultPassword()
   */
  public String getWebVaultPassword()
  {
    return _getAdapterConfig().getProperty(
      "contentServerAdminPassword");
  }
  
  /**
   * @see ISCSAdapterConfig#getAdvancedProperties()
   */
  public Properties getAdvancedProperties() {
    // A fresh Properties object is built on each call, so changing the returned object does not
    // write back; use setAdvancedProperty instead.
    Properties properties = new Properties();
    // Defaults go in first so that the overrides put in next replace them. For example, a default
    // x=5 and an override x=9 give x=9.
    properties.putAll(_getAdapterConfig().getBeanServicesPropertyDefaults());
    properties.putAll(_getAdapterConfig().getBeanServicesProperties());

    return properties;
  }

  /**
   * @see ISCSAdapterConfig#setWebVaultPrefix(String)
   */
  public void setWebVaultPrefix(String webPrefix) {
    _getAdapterConfig().setProperty("webVaultPrefix", webPrefix);
  }

  /**
   * @see ISCSAdapterConfig#getWebVaultPrefix()
   */
  public String getWebVaultPrefix() {
    return _getAdapterConfig().getProperty("webVaultPrefix");
  }

  /**
   * @see ISCSAdapterConfig#getWebLayoutPrefix()
   */
  public String getWebLayoutPrefix() {
    return _getAdapterConfig().getProperty("webWeblayoutPrefix");
  }

  /**
   * @see ISCSAdapterConfig#setWebLayoutPrefix(String)
   */
  public void setWebLayoutPrefix(String weblayoutPrefix) {
    _getAdapterConfig().setProperty("webWeblayoutPrefix", weblayoutPrefix);
  }

  /**
   * @see ISCSAdapterConfig#setAdvancedProperties(Properties)
   */
  public void setAdvancedProperties(Properties properties) {
    _getAdapterConfig().setBeanServicesProperties(properties);
  }

  /**
   * @see ISCSAdapterConfig#setAdvancedProperty(String, String)
   */
  public void setAdvancedProperty(String name, String value) {
    _getAdapterConfig().setBeanServicesProperty(name, value);
  }

  /**
   * @see ISCSAdapterConfig#getAdvancedProperty(String)
   */
  public String getAdvancedProperty(String name) {
    // Reads from the merged view, so a name with no override still returns its default. The full
    // merge is rebuilt on each call.
    return getAdvancedProperties().getProperty(name);
  }

  /**
   * @see ISCSAdapterConfig#clearAdvancedProperties()
   */
  public void clearAdvancedProperties() {
    // Clears only the map that getBeanServicesProperties returns. This call does not touch the
    // defaults, and getAdvancedProperties still shows them.
    _getAdapterConfig().getBeanServicesProperties().clear();
  }

  /**
   * @see ISCSAdapterConfig#getVersion()
   */
  public String getVersion() {
    return _getAdapterConfig().getProperty("version");
  }

  /**
   * @see ISCSAdapterConfig#setVersion(String)
   */
  public void setVersion(String version) {
    _getAdapterConfig().setProperty("version", version);
  }

   /**
   * @see ISCSAdapterConfig#getKeystoreFile()
   */
  public String getKeystoreFile() {
    return _getAdapterConfig().getProperty("sslKeystoreFile");
  }

  /**
   * @see ISCSAdapterConfig#setKeystoreFile(String)
   */
  public void setKeystoreFile(String keystoreFile) {
    _getAdapterConfig().setProperty("sslKeystoreFile", keystoreFile);
  }

  /**
   * @see ISCSAdapterConfig#getKeystorePassword()
   */
  public String getKeystorePassword() {
    return _getAdapterConfig().getProperty("sslKeystorePassword");
  }

  /**
   * @see ISCSAdapterConfig#setKeystorePassword(String)
   */
  public void setKeystorePassword (String keystorePassword) {
    _getAdapterConfig().setProperty("sslKeystorePassword", keystorePassword);
  }

  /**
   * @see ISCSAdapterConfig#getTrustManagerFile()
   */
  public String getTrustManagerFile() {
    return _getAdapterConfig().getProperty("sslTrustmanagerFile");
  }

  /**
   * @see ISCSAdapterConfig#setTrustManagerFile(String)
   */
  public void setTrustManagerFile(String trustManagerFile) {
    _getAdapterConfig().setProperty("sslTrustmanagerFile", trustManagerFile);
  }

  /**
   * @see ISCSAdapterConfig#getTrustManagerPassword()
   */
  public String getTrustManagerPassword() {
    return _getAdapterConfig().getProperty("sslTrustmanagerPassword");
  }

  /**
   * @see ISCSAdapterConfig#setTrustManagerPassword(String)
   */
  public void setTrustManagerPassword (String trustManagerPassword) {
    _getAdapterConfig().setProperty("sslTrustmanagerPassword", trustManagerPassword);
  }

  /**
   * @see ISCSAdapterConfig#getAlgorithm()
   */
  public String getAlgorithm() {
    return _getAdapterConfig().getProperty("sslAlgorithm");
  }

  /**
   * @see ISCSAdapterConfig#setAlgorithm(String)
   */
  public void setAlgorithm(String algorithm) {
    _getAdapterConfig().setProperty("sslAlgorithm", algorithm);
  }

  /**
   * @see ISCSAdapterConfig#getEnableSSL()
   */
  public String getEnableSSL() {
    // Kept as raw text with no boolean parsing, unlike cacheEnabled, so callers must interpret the
    // value themselves.
    return _getAdapterConfig().getProperty("sslEnable");
  }

  /**
   * @see ISCSAdapterConfig#setEnableSSL(String)
   */
  public void setEnableSSL(String enableSSL) {
    _getAdapterConfig().setProperty("sslEnable", enableSSL);
  }

  /**
   * @see ISCSAdapterConfig#getKeystoreAlias()
   */
  public String getKeystoreAlias() {
    return _getAdapterConfig().getProperty("sslKeystoreAlias");
  }

  /**
   * @see ISCSAdapterConfig#setKeystoreAlias(String)
   */
  public void setKeystoreAlias(String keystoreAlias) {
    _getAdapterConfig().setProperty("sslKeystoreAlias", keystoreAlias);
  }

  /**
   * @see ISCSAdapterConfig#getKeystoreAliasPassword()
   */
  public String getKeystoreAliasPassword() {
    return _getAdapterConfig().getProperty("sslKeystoreAliasPassword");
  }

  /**
   * @see ISCSAdapterConfig#setKeystoreAliasPassword(String)
   */
  public void setKeystoreAliasPassword(String keystoreAliasPassword) {
    _getAdapterConfig().setProperty("sslKeystoreAliasPassword", keystoreAliasPassword);
  }

  /**
   * @see ISCSAdapterConfig#setPersistentConnection(String)
   */
  public void setPersistentConnection(String persistentConnection) {
    // Stored and returned as raw text; nothing here checks its value.
    _getAdapterConfig().setProperty("persistentConnection", persistentConnection);
  }

  /**
   * @see ISCSAdapterConfig#getPersistentConnection()
   */
  public String getPersistentConnection() {
    return _getAdapterConfig().getProperty("persistentConnection");
  }

  /**
   * @see ISCSAdapterConfig#setConnectionTimeout(int)
   */
  public void setConnectionTimeout(int connectionTimeout) {
    // Any int is stored as it is, including zero or negatives, and getConnectionTimeout parses it
    // back.
    _getAdapterConfig().setProperty("connectionTimeout",
        String.valueOf(connectionTimeout));
  }

  /**
   * @see ISCSAdapterConfig#getConnectionTimeout()
   */
  public int getConnectionTimeout() {
    // 20000 is returned when the key is missing or its text is not a valid int.
    int connectionTimeout = 20000;
    try {
      connectionTimeout = Integer.parseInt(_getAdapterConfig().getProperty(
          "connectionTimeout"));
    }
    catch (NumberFormatException exp) { // NOPMD
      // Use default
    }

    return connectionTimeout;
  }

  /**
   * @see ISCSAdapterConfig#isCacheEnabled()
   */
  public boolean isCacheEnabled() {
    // Defaults to disabled when the key is missing or empty.
    boolean enabled = false;
    String isEnabled =
      _getAdapterConfig().getProperty("cacheEnabled");
    if (!StringTools.isEmpty(isEnabled)) {
      // Only the exact lowercase "true" enables caching; "TRUE" or "yes" give false.
      // setCacheEnabled writes String.valueOf, which yields "true" or "false", so values written
      // here read back as expected.
      enabled = "true".equals(isEnabled);
    }
    return enabled;
  }

  /**
   * @see ISCSAdapterConfig#setCacheEnabled(boolean)
   */
  public void setCacheEnabled(boolean enabled) {
    _getAdapterConfig().setProperty(
        "cacheEnabled", String.valueOf(enabled));
  }

  /**
   * @see ISCSAdapterConfig#getUserCacheCapacity()
   */
  public int getUserCacheCapacity() {
    // Zero is returned when the capacity is missing or invalid.
    int capacity = 0;
    String capacityValue =
      _getAdapterConfig().getProperty("cacheUserCapacity");
    // The empty check skips parsing when no value is set, so a warning is logged only for text
    // that is present but not a valid int.
    if (!StringTools.isEmpty(capacityValue)) {
      try {
        capacity = Integer.parseInt(capacityValue);
      }
      catch (NumberFormatException exp) {
        // Logs with an empty message and the exception, then keeps the 0 default instead of
        // failing.
        this.getLog().warn("", exp);
      }
    }
    return capacity;
  }

  /**
   * @see ISCSAdapterConfig#setUserCacheCapacity(int)
   */
  public void setUserCacheCapacity(int capacity) {
    _getAdapterConfig().setProperty(
        "cacheUserCapacity", String.valueOf(capacity));
  }

  /**
   * @see ISCSAdapterConfig#getGlobalCacheCapacity()
   */
  public int getGlobalCacheCapacity() {
    // Follows the same rules as getUserCacheCapacity: 0 by default, and a warning only for present
    // but unparseable text.
    int capacity = 0;
    String capacityValue =
      _getAdapterConfig().getProperty("cacheGlobalCapacity");
    if (!StringTools.isEmpty(capacityValue)) {
      try {
        capacity = Integer.parseInt(capacityValue);
      }
      catch (NumberFormatException exp) {
        this.getLog().warn("", exp);
      }
    }
    return capacity;
  }

  /**
   * @see ISCSAdapterConfig#setGlobalCacheCapacity(int)
   */
  public void setGlobalCacheCapacity(int capacity) {
    _getAdapterConfig().setProperty(
        "cacheGlobalCapacity", String
            .valueOf(capacity));
  }

  /**
   * @see ISCSAdapterConfig#getEventPollingInterval()
   */
  public long getEventPollingInterval() {
    // Parsed as a long, so values beyond the int range are accepted; 0 is returned when the value
    // is missing or invalid.
    long pollingInterval = 0;
    String pollingValue =
      _getAdapterConfig().getProperty("eventPollingInterval");
    if (!StringTools.isEmpty(pollingValue)) {
      try {
        pollingInterval = Long.parseLong(pollingValue);
      }
      catch (NumberFormatException exp) {
        // A warning is logged and the 0 default is kept.
        this.getLog().warn("", exp);
      }
    }
    return pollingInterval;
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingInterval(long)
   */
  public void setEventPollingInterval(long sleepTime) {
    _getAdapterConfig()
        .setProperty("eventPollingInterval",
            String.valueOf(sleepTime));
  }

  /**
   * @see ISCSAdapterConfig#isEventPollingEnabled()
   */
  public boolean isEventPollingEnabled() {
    // Only the exact lowercase "true" enables polling; a missing, empty or other value gives
    // false.
    boolean enabled = false;
    String isEnabled =
      _getAdapterConfig().getProperty("eventPollingEnabled");
    if (!StringTools.isEmpty(isEnabled)) {
      enabled = "true".equals(isEnabled);
    }
    return enabled;
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingEnabled(boolean)
   */
  public void setEventPollingEnabled(boolean enabled) {
    _getAdapterConfig().setProperty(
        "eventPollingEnabled",
        String.valueOf(enabled));
  }

  /**
   * @see ISCSAdapterConfig#getEventPollingUserName()
   */
  public String getEventPollingUserName() {
    return _getAdapterConfig().getProperty(
        "eventPollingUserName");
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingUserName(String)
   */
  public void setEventPollingUserName(String userName) {
    _getAdapterConfig().setProperty("eventPollingUserName",
        userName);
  }

  /**
   * @see ISCSAdapterConfig#getEventPollingUserPassword()
   */
  public String getEventPollingUserPassword() {
    return _getAdapterConfig().getProperty(
        "eventPollingUserPassword");
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingUserPassword(String)
   */
  public void setEventPollingUserPassword(String password) {
    _getAdapterConfig().setProperty(
        "eventPollingUserPassword", password);
  }

  /**
   * @see ISCSAdapterConfig#getEventPollingUserAuthType()
   */
  public String getEventPollingUserAuthType() {
    // The key ends in lowercase "Authtype", and setEventPollingUserAuthType writes the same key,
    // so both must be changed together.
    return _getAdapterConfig().getProperty(
        "eventPollingUserAuthtype");
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingUserAuthType(String)
   */
  public void setEventPollingUserAuthType(String authType) {
    _getAdapterConfig().setProperty(
        "eventPollingUserAuthtype", authType);
  }

  /**
   * @see ISCSAdapterConfig#getEventPollingUserHost()
   */
  public String getEventPollingUserHost() {
    return _getAdapterConfig().getProperty(
        "eventPollingUserHost");
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingUserHost(String)
   */
  public void setEventPollingUserHost(String userHost) {
    _getAdapterConfig().setProperty("eventPollingUserHost",
        userHost);
  }

  /**
   * @see ISCSAdapterConfig#getEventPollingUserDomain()
   */
  public String getEventPollingUserDomain() {
    return _getAdapterConfig().getProperty(
        "eventPollingUserDomain");
  }

  /**
   * @see ISCSAdapterConfig#setEventPollingUserDomain(String)
   */
  public void setEventPollingUserDomain(String domain) {
    _getAdapterConfig().setProperty("eventPollingUserDomain",
        domain);
  }

  /**
   * @see ISCSAdapterConfig#isFileCacheEnabled()
   */
  public boolean isFileCacheEnabled() {
    // Follows the same parsing as isCacheEnabled, but against the cacheFileEnabled key.
    boolean enabled = false;
    String isEnabled =
        _getAdapterConfig()
            .getProperty("cacheFileEnabled");
    if (!StringTools.isEmpty(isEnabled)) {
      enabled = "true".equals(isEnabled);
    }
    return enabled;
  }

  /**
   * @see ISCSAdapterConfig#setFileCacheEnabled(boolean)
   */
  public void setFileCacheEnabled(boolean enabled) {
    _getAdapterConfig().setProperty(
        "cacheFileEnabled", String.valueOf(enabled));
  }

  /**
   * @see ISCSAdapterConfig#getFileCacheLocation()
   */
  public String getFileCacheLocation() {
    return _getAdapterConfig().getProperty(
        "cacheFileLocation");
  }

  /**
   * @see ISCSAdapterConfig#setFileCacheLocation(String)
   */
  public void setFileCacheLocation(String fileCache) {
    _getAdapterConfig().setProperty(
        "cacheFileLocation", fileCache);
  }

  /**
   * @see com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig#getResourcePoolInitialSize()
   */
  public int getResourcePoolInitialSize() {
    String initialSize =
      _getAdapterConfig().getProperty("resourcePoolInitialSize");
    // 10 is returned when the key is missing, empty or not a valid int.
    int size = 10;
    if (!StringTools.isEmpty(initialSize)) {
      try {
        size = Integer.parseInt(initialSize);
      }
      catch (NumberFormatException exp) {
        // Default to initial size of 10
      }
    }
    return size;
  }

  /**
   * @see com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig#setResourcePoolInitialSize(int)
   */
  public void setResourcePoolInitialSize(int initialSize) {
    // Nothing checks this value against the maximum size, so an initial size above the maximum is
    // stored as it is.
    _getAdapterConfig().setProperty(
        "resourcePoolInitialSize", String.valueOf(initialSize));
  }

  /**
   * @see com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig#getResourcePoolMaximumSize()
   */
  public int getResourcePoolMaximumSize() {
    String maximumSize =
      _getAdapterConfig().getProperty("resourcePoolMaxSize");
    // 20 is returned when the key is missing, empty or not a valid int.
    int size = 20;
    if (!StringTools.isEmpty(maximumSize)) {
      try {
        size = Integer.parseInt(maximumSize);
      }
      catch (NumberFormatException exp) {
        // Default to max size of 20
      }
    }
    return size;
  }

  /**
   * @see com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig#setResourcePoolMaximumSize(int)
   */
  public void setResourcePoolMaximumSize(int maxSize) {
    // Any int is stored, including values below the initial size.
    _getAdapterConfig().setProperty(
        "resourcePoolMaxSize", String.valueOf(maxSize));
  }
}

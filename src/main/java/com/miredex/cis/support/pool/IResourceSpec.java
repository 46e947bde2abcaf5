/*
 * Describes the settings for creating a pooled connection: host and port, an int connection type,
 * keystore and trust-store files with passwords and alias, algorithm, keep-alive flag and
 * connection timeout.
 */
package com.miredex.cis.support.pool;

public interface IResourceSpec {

	public final static int SOCKET_BASED = 0;
	public final static int SSL_SOCKET_BASED = 1;
	public final static int WEB_BASED = 2;

	public String getHostName();

	public String getHostPort();

	public int getConnectionType();

	public String getKeystoreFile();

	public String getKeystorePassword();

	public String getTrustManagerFile();

	public String getTrustManagerPassword();

	public String getAlgorithm();

	public boolean isKeepAlive();

	public String getKeystoreAlias();

	public String getKeystoreAliasPassword();
	
	public int getConnectionTimeout();
}

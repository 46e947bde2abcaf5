package com.miredex.cis.server.api.scs.protocol.impl;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * X509 key manager that presents the configured keystore alias as the client certificate and
 * hands every other call to the key manager it wraps.
 */
public class CISX509KeyManager implements X509KeyManager
{
  /** The alias of the client key to present */
  protected String m_alias = null;

  /** The key manager created from the keystore */
  protected X509KeyManager m_delegate = null;

  /**
   * Wraps a key manager so that the given alias is chosen for client connections.
   * @param alias keystore alias of the client key
   * @param delegate key manager created from the keystore
   */
  public CISX509KeyManager(String alias, X509KeyManager delegate)
  {
    m_alias = alias;
    m_delegate = delegate;
  }

  /**
   * Returns the configured alias.
   */
  public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket)
  {
    // Key type, issuers and socket are not consulted; the configured alias is returned for every
    // client handshake.
    return m_alias;
  }

  /**
   * Only the client alias choice is overridden; server-side selection stays with the wrapped key
   * manager.
   */
  public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
  {
    return m_delegate.chooseServerAlias(keyType, issuers, socket);
  }

  public X509Certificate[] getCertificateChain(String alias)
  {
    // The chain and key for the chosen alias come from the wrapped manager, so the alias has to
    // exist in its keystore.
    return m_delegate.getCertificateChain(alias);
  }

  public String[] getClientAliases(String keyType, Principal[] issuers)
  {
    return m_delegate.getClientAliases(keyType, issuers);
  }

  public PrivateKey getPrivateKey(String alias)
  {
    return m_delegate.getPrivateKey(alias);
  }

  public String[] getServerAliases(String keyType, Principal[] issuers)
  {
    return m_delegate.getServerAliases(keyType, issuers);
  }
}

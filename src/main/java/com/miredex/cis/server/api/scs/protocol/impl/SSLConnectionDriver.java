/*
 * Opens an encrypted client socket to the host and port named in m_resourceSpec, then wraps its
 * streams and hands this driver to the protocol. When a keystore file is configured,
 * _createConnection builds a JKS key store, key managers, trust managers and a TLS context from
 * it. Otherwise the JVM's default SSL socket factory is used. Every failure is logged and reported
 * by returning false instead of throwing.
 */
package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.common.util.StringTools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

public class SSLConnectionDriver
  extends ContentServerConnection
{
  /**
   * Label used to identify this driver's connection kind.
   */
  protected String getConnectionType()
  {
    return "SSL";
  }

  /**
   * Returns true only once the socket is open and m_inStream, m_outStream and the protocol's
   * driver are all set.
   */
  protected boolean _createConnection()
  {
    SocketFactory sf = null;

    if (!StringTools.isEmpty(m_resourceSpec.getKeystoreFile())) {
      KeyStore ks = null;
      try
      {
        ks = KeyStore.getInstance("JKS");
      }
      catch (KeyStoreException keyErr)
      {
        m_log.error("Unable to instantiate Keystore", keyErr);
        return false;
      }

      try
      {
        // A null keystore password throws inside this try, so it is caught and logged here as an
        // invalid keystore.
        ks.load(new FileInputStream(m_resourceSpec.getKeystoreFile()), m_resourceSpec.getKeystorePassword().toCharArray());
      }
      catch (Exception fileErr)
      {
        m_log.error("KeyStore file [" + m_resourceSpec.getKeystoreFile() + "] is not a valid keystore.", fileErr);
        return false;
      }

      // The same algorithm name is used for both the key manager and the trust manager factories
      // below.
      String algorithm = m_resourceSpec.getAlgorithm();
      if (StringTools.isEmpty(algorithm)) {
        algorithm = KeyManagerFactory.getDefaultAlgorithm();
      }

      KeyManagerFactory kmf = null;
      try
      {
        kmf = KeyManagerFactory.getInstance(algorithm);
      }
      catch (NoSuchAlgorithmException nsaErr)
      {
        m_log.error("Algorithm [" + m_resourceSpec.getAlgorithm() + "] is not a valid algorithm.", nsaErr);
        return false;
      }

      // An empty alias password falls back to the keystore password, for keys protected by the
      // store's own password.
      String password = m_resourceSpec.getKeystoreAliasPassword();

      if (StringTools.isEmpty(password)) {
        password = m_resourceSpec.getKeystorePassword();
      }

      try
      {
        kmf.init(ks, password.toCharArray());
      }
      catch (Exception initErr)
      {
        m_log.error("Unable to initialize Keystore", initErr);
        return false;
      }

      KeyManager[] kms = kmf.getKeyManagers();
      // With an alias configured, each X509KeyManager is wrapped with CISX509KeyManager and that
      // alias. Managers of any other type are left as they are.
      if (!StringTools.isEmpty(m_resourceSpec.getKeystoreAlias()))
      {
        for (int i = 0; i < kms.length; i++) {
          if ((kms[i] instanceof X509KeyManager)) {
            kms[i] = new CISX509KeyManager(m_resourceSpec.getKeystoreAlias(), (X509KeyManager)kms[i]);
          }
        }
      }

      TrustManagerFactory tmf = null;
      try
      {
        tmf = TrustManagerFactory.getInstance(algorithm);
      }
      catch (NoSuchAlgorithmException nsaErr)
      {
        m_log.error("Algorithm [" + m_resourceSpec.getAlgorithm() + "] is not a valid algorithm. (TrustManager)", nsaErr);
        return false;
      }

      // Loading replaces ks's contents, and the key managers were already built from ks above.
      // With a trust file, trust comes from that file; without one, the key store itself is also
      // the trust store.
      if (!StringTools.isEmpty(m_resourceSpec.getTrustManagerFile())) {
        try
        {
          ks.load(new FileInputStream(m_resourceSpec.getTrustManagerFile()), m_resourceSpec.getTrustManagerPassword().toCharArray());
        }
        catch (Exception fileErr)
        {
          m_log.error("TrustManager file [" + m_resourceSpec.getTrustManagerFile() + "] is not a valid keystore.", fileErr);
          return false;
        }

      }

      try
      {
        tmf.init(ks);
      }
      catch (KeyStoreException keyErr)
      {
        m_log.error("Unable to initialize TrustManager", keyErr);
        return false;
      }

      SSLContext sslc = null;
      try
      {
        sslc = SSLContext.getInstance("TLS");
      }
      catch (NoSuchAlgorithmException nsaErr)
      {
        m_log.error("Algorithm [TLS] is not a valid algorithm. (SSLContext)", nsaErr);
        return false;
      }

      try
      {
        // Passing null for the SecureRandom makes the context use the default source of
        // randomness.
        sslc.init(kms, tmf.getTrustManagers(), null);
      }
      catch (KeyManagementException keyManErr)
      {
        m_log.error("Unable to initialize SSL Context", keyManErr);
        return false;
      }

      sf = sslc.getSocketFactory();
    }
    else {
      sf = SSLSocketFactory.getDefault();
    }

    m_log.debug("Creating new socket [" + getConnectionString() + "]");
    try {
      // A non-numeric port throws NumberFormatException, which the catch below logs as a failed
      // connection.
      int portNumber = Integer.parseInt(m_resourceSpec.getHostPort());
      m_socket = sf.createSocket(m_resourceSpec.getHostName(), portNumber);
    }
    catch (Exception err) {
      m_log.error("Unable to make socket connection [" + getConnectionString() + "]", err);
      return false;
    }

    try {
      // The connection timeout becomes the read timeout in milliseconds; 0 lets reads block with
      // no limit.
      m_socket.setSoTimeout(m_resourceSpec.getConnectionTimeout());
      m_inStream = new BufferedInputStream(m_socket.getInputStream());
      m_outStream = new BufferedOutputStream(m_socket.getOutputStream());
      // The driver is registered with the protocol last, so the protocol only ever sees a driver
      // whose streams are ready.
      m_protocol.setConnectionDriver(this);
    } catch (IOException ioexp) {
      m_log.error("Error obtaining socket connection streams to content server [" + getConnectionString() + "]", ioexp);
      return false;
    }

    return true;
  }
}

/*
 * Builds a TLS server socket factory that presents the key of one alias from a baja home's PKCS12
 * key store. The constructor does all the work once, and each other method forwards to the
 * SSLContext's own factory.
 */
package com.tridium.crypto.core.io;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * TLS server socket factory serving the key of one alias of a baja home.
 */
public class CryptoCoreServerSocketFactory
  extends SSLServerSocketFactory
{
  public CryptoCoreServerSocketFactory(String bajaHome, String protocol, String alias)
    throws Exception
  {
    KeyStore.Builder builder = CoreCryptoManager.get(bajaHome).getKeyStore();
    KeyStore store = builder.getKeyStore();
    // Assumes the builder protects the alias with a password.
    KeyStore.PasswordProtection protection =
      (KeyStore.PasswordProtection)builder.getProtectionParameter(alias);

    // Copying the entry into a fresh, empty store leaves the key manager only this alias to choose
    // from; loading with nulls must come first or setEntry throws.
    KeyStore served = KeyStore.getInstance("PKCS12");
    served.load(null, null);
    served.setEntry(alias, store.getEntry(alias, protection), protection);

    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
    // The key manager recovers the entry with this same password, the one the entry was stored
    // under.
    kmf.init(served, protection.getPassword());

    SSLContext context = SSLContext.getInstance(protocol);
    context.init(kmf.getKeyManagers(), null, null);
    factory = context.getServerSocketFactory();
  }

  public String[] getDefaultCipherSuites()
  {
    return factory.getDefaultCipherSuites();
  }

  public String[] getSupportedCipherSuites()
  {
    return factory.getSupportedCipherSuites();
  }

  public ServerSocket createServerSocket(int port)
    throws IOException
  {
    return factory.createServerSocket(port);
  }

  public ServerSocket createServerSocket(int port, int backlog)
    throws IOException
  {
    return factory.createServerSocket(port, backlog);
  }

  public ServerSocket createServerSocket(int port, int backlog, InetAddress address)
    throws IOException
  {
    return factory.createServerSocket(port, backlog, address);
  }

  private final SSLServerSocketFactory factory;
}

/*
 * Bridges the daemon crypto manager to the core crypto layer: construction registers the Bouncy
 * Castle provider, and both overrides read baja.home on every call, throw IllegalArgumentException
 * if it is unset, then use it to reach the core key store or socket factory.
 */
package com.tridium.crypto.core.daemon;

import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.crypto.core.io.CryptoCoreServerSocketFactory;
import com.tridium.niagarad.crypto.DaemonCryptoManager;

import java.security.KeyStore;
import java.security.Security;

import javax.net.ServerSocketFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Daemon version of cryptography manager.
 */
public class NDaemonCryptoManager
  extends DaemonCryptoManager
{
  public NDaemonCryptoManager()
  {
    // Security.addProvider returns -1 without change when a same-named provider is already
    // installed, so repeated construction adds no duplicates.
    Security.addProvider(new BouncyCastleProvider());
  }
  
////////////////////////////////////////////////////////////////
// DaemonCryptoManager overrides
////////////////////////////////////////////////////////////////
  
  @Override
  public KeyStore getKeyStore()
    throws Exception
  {
    String baja = System.getProperty("baja.home");

    if (baja == null)
    {
      throw new IllegalArgumentException("baja.home not defined");
    }
    
    CoreCryptoManager cm = CoreCryptoManager.get(baja);
    // Unwraps the core manager's key store holder to return the plain JCA KeyStore.
    return cm.getKeyStore().getKeyStore();
  }

  @Override
  public ServerSocketFactory getServerSocketFactory(String protocol, String alias)
    throws Exception
  {
    String baja = System.getProperty("baja.home");

    if (baja == null)
    {
      throw new IllegalArgumentException("baja.home not defined");
    }
    
    // A new factory is built on each call for the given protocol and alias.
    return new CryptoCoreServerSocketFactory(baja, protocol, alias);
  }
}

package com.tridium.niagarad.crypto;

import java.security.KeyStore;

import javax.net.ServerSocketFactory;

/**
 * Stand-in for the Niagara daemon's class: loads the crypto manager
 * plug-in by its class name, as the daemon does.
 */
public abstract class DaemonCryptoManager
{
  public static DaemonCryptoManager getInstance()
    throws Exception
  {
    if (instance == null)
    {
      instance = (DaemonCryptoManager)Class.forName(
        "com.tridium.crypto.core.daemon.NDaemonCryptoManager").newInstance();
    }
    return instance;
  }

  public abstract KeyStore getKeyStore()
    throws Exception;

  public abstract ServerSocketFactory getServerSocketFactory(String protocol, String alias)
    throws Exception;

  private static DaemonCryptoManager instance;
}

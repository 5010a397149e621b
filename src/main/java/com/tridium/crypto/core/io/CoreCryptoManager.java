package com.tridium.crypto.core.io;

import java.io.File;
import java.security.KeyStore;

/**
 * Core cryptography manager: the key store of a baja home.
 */
public class CoreCryptoManager
{
  public static CoreCryptoManager get(String bajaHome)
  {
    return new CoreCryptoManager(new File(bajaHome, "security/keystore"));
  }

  private CoreCryptoManager(File file)
  {
    this.file = file;
  }

  public KeyStore.Builder getKeyStore()
  {
    return KeyStore.Builder.newInstance("PKCS12", null, file,
      new KeyStore.PasswordProtection(PASSWORD));
  }

  private static final char[] PASSWORD = "niagara".toCharArray();

  private final File file;
}

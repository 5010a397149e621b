package com.tridium.crypto.core.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

/**
 * Core cryptography manager: the key store of a baja home, opened with
 * the password in the file beside it.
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
    throws IOException
  {
    // Only the first line of the file beside the key store is read as its password; an empty file
    // makes get(0) throw.
    String password = Files.readAllLines(Paths.get(file + ".password")).get(0);
    return KeyStore.Builder.newInstance("PKCS12", null, file,
      new KeyStore.PasswordProtection(password.toCharArray()));
  }

  private final File file;
}

/*
 * Checks that the daemon's crypto manager refuses to work without baja.home, and that, once it is
 * set, a TLS client trusting the key store receives the alias's certificate from the served
 * socket.
 */
package com.tridium.crypto.core.daemon;

import static org.junit.Assert.*;

import com.tridium.niagarad.crypto.DaemonCryptoManager;

import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.concurrent.ForkJoinPool;

import javax.net.ssl.*;

import org.junit.Test;

/**
 * Tests NDaemonCryptoManager as the daemon reaches it.
 */
public class NDaemonCryptoManagerTest
{
  @Test
  public void servesTheKeyOfAnAlias()
    throws Exception
  {
    DaemonCryptoManager cm = DaemonCryptoManager.getInstance();
    System.clearProperty("baja.home");
    assertThrows(IllegalArgumentException.class, cm::getKeyStore);

    System.setProperty("baja.home", "home");
    KeyStore store = cm.getKeyStore();
    TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
    tmf.init(store);
    SSLContext client = SSLContext.getInstance("TLS");
    client.init(null, tmf.getTrustManagers(), null);

    // Port zero lets the system pick a free port.
    ServerSocket server = cm.getServerSocketFactory("tlsv1", "tridium").createServerSocket(0);
    // Accepting and reading on another thread drives the server side of the handshake below.
    ForkJoinPool.commonPool().submit(() -> server.accept().getInputStream().read());

    SSLSocket socket = (SSLSocket)client.getSocketFactory().createSocket("localhost", server.getLocalPort());
    socket.startHandshake();
    // The first peer certificate is the server's own.
    assertEquals(store.getCertificate("tridium"), socket.getSession().getPeerCertificates()[0]);
  }
}

/*
 * Starts a daemon on a background thread, then asks the daemon crypto manager for a TLS server
 * socket factory and prints that factory's default cipher suites. main runs only when the
 * baja.home system property is set, and start calls setUp before testSocketFactory, so the daemon
 * thread is launched before the factory is requested.
 */
package com.tridium.crypto.core.daemon.test;

import com.tridium.niagarad.NiagaraDaemon;
import com.tridium.niagarad.crypto.DaemonCryptoManager;

import java.io.File;

import javax.net.ssl.SSLServerSocketFactory;

/**
 * DaemonCryptoTest tests the NiagaraAX Daemon Crypto Facilities.
 *
 */
public class DaemonCryptoTest
{
    /**
     * Application entry point.
     */
    public static void main(String[] args) throws Exception
    {
        // Without baja.home the usage line is printed and the process exits with status -1.
        if (System.getProperty("baja.home") == null)
        {
            usage();
            System.exit(-1);
        }

        new DaemonCryptoTest().start();
    }

    private final void start() throws Exception
    {
        setUp();
        testSocketFactory();
    }

// DaemonThread ///////////////////////////////////////////////////////////
    private class DaemonThread extends Thread
    {      
        public void run()
        {
            // Runs the daemon's own main entry point on this thread, passing a platform provider
            // class name as its only argument.
            NiagaraDaemon.main(
                new String[] { "com.tridium.platNewDaemon.NativePlatformProvider" });
        }
    }

    // Starts the daemon on a background thread
    private final void setUp() throws Exception
    {
        dt = new DaemonThread();
        dt.start();
    }

    private final void testSocketFactory() throws Exception
    {
        System.out.println("testSocketFactory:");
        // The returned factory is cast to SSLServerSocketFactory before its cipher suites are
        // read.
        SSLServerSocketFactory ssf = (SSLServerSocketFactory)DaemonCryptoManager.getInstance().
            getServerSocketFactory("tlsv1", "tridium");

        System.out.println("  Default Cipher Suites");
        String[] cipherSuites = ssf.getDefaultCipherSuites();
        for (int i = 0 ; i < cipherSuites.length ; i++)
        {
            System.out.println("  - " + cipherSuites[i]);
        }

    }


    /**
     * Null when baja.home is unset, otherwise a File for that directory.
     */
    private static final File DAEMON_BASE_DIR = System.getProperty("baja.home") == null
        ? null : new File(System.getProperty("baja.home"));

    private static final void usage()
    {
        System.out.println("java -cp %NIAGARA_HOME%\\rel\\modules\\daemonCrypto.jar " + 
                           "-D baja.home=d:\\niagara\\r3dev\\rel " +
                           "com.tridium.crypto.core.daemon.test.DaemonCryptoTest");
    } 

    /**
     * Set by setUp to the started background daemon thread.
     */
    private DaemonThread dt;

}

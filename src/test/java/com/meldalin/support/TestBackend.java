package com.meldalin.support;

import backend.Backend;

import java.io.IOException;

/**
 * One backend stand-in per test JVM on a free port; the app's requests, http and https, reach it
 * through the JVM's proxy setting, and the JVM trusts its self-signed key store.
 */
public final class TestBackend {

    private static Backend backend;

    private TestBackend() {
    }

    public static synchronized Backend start() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(backend.port()));
        }
        System.clearProperty("http.nonProxyHosts");
        System.setProperty("javax.net.ssl.trustStore", Backend.KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return backend;
    }

    /** 清空 store（回到启动时的状态）。 */
    public static synchronized void reset() {
        start().store.clear();
    }
}

package com.meldalin.support;

import backend.Backend;

import java.io.IOException;

/**
 * One backend stand-in per test JVM on a free port; the app's requests reach it through the
 * JVM's proxy setting.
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
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.clearProperty("http.nonProxyHosts");
        return backend;
    }

    /** 清空 store（回到启动时的状态）。 */
    public static synchronized void reset() {
        start().store.clear();
    }
}

package com.meldalin.support;

import backend.Backend;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import butterknife.internal.DebouncingOnClickListener;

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

    /** 直到下一个 reset()，明文 http 请求连不上 stand-in，https 照旧。 */
    public static void refusePlainHttp() throws IOException {
        refuse("http");
    }

    /** 直到下一个 reset()，http 和 https 请求都连不上 stand-in（断网）。 */
    public static void goOffline() throws IOException {
        refuse("http", "https");
    }

    /** 直到下一个 reset()，https 请求到另一个 stand-in other，http 照旧。 */
    public static void sendHttpsTo(Backend other) {
        proxy(other.port(), "https");
    }

    /** 这些协议的代理指向一个关了的端口。 */
    private static void refuse(String... schemes) throws IOException {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        proxy(closed.getLocalPort(), schemes);
    }

    /** 这些协议的代理指向 port，已连着的也断开。 */
    private static synchronized void proxy(int port, String... schemes) {
        for (String scheme : schemes) {
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** 清空 store（回到启动时的状态）。 */
    public static synchronized void reset() {
        start().store.clear();
        // butterknife 的 DebouncingOnClickListener 点击后关上一个静态开关，由主线程的下一轮消息再打开；
        // 测试结束时 Robolectric 丢掉了那条消息，开关会一直关着，所以每个测试开始时把它打开。
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

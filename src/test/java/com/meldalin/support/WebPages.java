/*
 * Fetches over HTTP the page that a Robolectric WebView only recorded. It also runs
 * JavaScript-bridge methods on a separate thread, as a page's script would. Afterwards it drains
 * the main looper so UI work posted by those methods is done before the test checks it.
 */
package com.meldalin.support;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Robolectric 的 WebView 只记下要打开的网址，不去取：这里像它那样经 stand-in 取来那一页。 */
public final class WebPages {

    private WebPages() {
    }

    /** 网页视图最后打开的那一页（答的不是 200 时测试失败）。 */
    public static String loaded(com.tencent.smtt.sdk.WebView web) throws Exception {
        // The Tencent WebView's inner view is cast to the platform WebView so Robolectric's shadow
        // can report the last URL.
        return page(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    /** 页面的脚本调 app 的 JS 接口：WebView 在它自己的线程上调，不在界面线程上；调完让界面线程跑完排上的事。 */
    public static void callFromPage(Object bridge, Method method, Object... args) throws Exception {
        method.setAccessible(true);
        // A one-slot array, because the lambda can only capture effectively final locals; it
        // carries a failure back to the test thread.
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                method.invoke(bridge, args);
            } catch (InvocationTargetException e) {
                // Unwraps the invocation failure so the assertion's cause is what the bridge
                // method itself threw.
                thrown[0] = e.getCause();
            } catch (IllegalAccessException e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        script.start();
        // join() makes the call finish before the failure check and the looper idle below.
        script.join();
        if (thrown[0] != null) {
            throw new AssertionError(method.getName() + " from the page", thrown[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 像 WebView 那样经 stand-in 取 url 那一页（答的不是 200 时测试失败）。 */
    public static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        // The \\A delimiter makes next() return the whole body as one token; an empty body makes
        // next() throw.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }
}

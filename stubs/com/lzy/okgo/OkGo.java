// Stand-in for the OkGo 2.x library (not served by any registry): written from this app's callers.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口：所有请求共用一个 OkHttpClient（代理按 JVM 的 http.proxyHost/http.proxyPort）。
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /** 已发出、结果还没送到回调的请求，cancelTag 按 tag 取消它们 */
    private final List<Call> calls = new ArrayList<>();
    private Context context;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** 在 Application 中初始化，缓存文件放在应用的 cache 目录下 */
    public static void init(Application app) {
        INSTANCE.context = app;
    }

    public static BaseRequest get(String url) {
        return new BaseRequest("GET", url);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest("POST", url);
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** 取消所有 tag 相同的请求，被取消的请求不会再回调 onSuccess */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            for (Call call : calls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public void addCall(Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }
}

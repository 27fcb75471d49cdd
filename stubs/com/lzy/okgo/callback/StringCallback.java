// Stand-in for the OkGo 2.x library (not served by any registry): written from this app's callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 返回字符串的回调，除 onBefore 外都在主线程执行。
 * 顺序：onBefore（execute 时同步调用）→ onSuccess 或 onError（失败且用缓存时再 onCacheSuccess / onCacheError）→ onAfter
 */
public abstract class StringCallback {

    /** 请求开始前，在调用 execute 的线程上执行 */
    public void onBefore(BaseRequest request) {
    }

    /** 网络请求成功（HTTP 2xx） */
    public abstract void onSuccess(String s, Call call, Response response);

    /** 网络请求失败；response 在没有收到应答时为 null */
    public void onError(Call call, Response response, Exception e) {
    }

    /** 请求失败后读到了缓存 */
    public void onCacheSuccess(String s, Call call) {
    }

    /** 请求失败后没有可用的缓存 */
    public void onCacheError(Call call, Exception e) {
    }

    /** 每个请求最后都会执行；成功时 s 为结果，失败时 e 为原因 */
    public void onAfter(String s, Exception e) {
    }
}

// Stand-in for the OkGo 2.x library (not served by any registry): written from this app's callers.
package com.lzy.okgo.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一次 GET / POST 请求：链式设置 tag、参数、缓存，execute 后由 OkHttp 异步执行，结果回到主线程。
 */
public class BaseRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** 缓存：内存一份，初始化过 OkGo 时在 cache 目录再存一份文件 */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private final String method;
    private final String url;
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** isReplace 为 true 时同名参数覆盖原值，否则追加 */
    public BaseRequest params(Map<String, String> params, boolean isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return this;
    }

    public BaseRequest params(String key, String value) {
        put(key, value, true);
        return this;
    }

    /** 文件参数，POST 时以 multipart 表单上传 */
    public BaseRequest params(String key, File file) {
        if (key != null && file != null) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.add(file);
        }
        return this;
    }

    public BaseRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public BaseRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    private void put(String key, String value, boolean isReplace) {
        // 值为 null 的参数不发送
        if (key == null || value == null) {
            return;
        }
        List<String> list = urlParams.get(key);
        if (list == null || isReplace) {
            list = new ArrayList<>();
            urlParams.put(key, list);
        }
        list.add(value);
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }

    public void execute(final StringCallback callback) {
        callback.onBefore(this);
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        } catch (IllegalArgumentException e) {
            // 地址不合法
            deliver(null, null, null, e, callback);
            return;
        }
        OkGo.getInstance().addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, null, null, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body = null;
                Exception error = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                if (error == null && !response.isSuccessful()) {
                    error = new IOException("HTTP " + response.code());
                }
                if (error == null && cacheMode != CacheMode.NO_CACHE) {
                    saveCache(key(), body);
                }
                deliver(call, response, body, error, callback);
            }
        });
    }

    /** 回到主线程回调；被取消的请求不回调 onSuccess，也不读缓存 */
    private void deliver(final Call call, final Response response, final String body, final Exception error,
                         final StringCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                boolean canceled = false;
                if (call != null) {
                    OkGo.getInstance().removeCall(call);
                    canceled = call.isCanceled();
                }
                if (error == null && !canceled) {
                    callback.onSuccess(body, call, response);
                    callback.onAfter(body, null);
                    return;
                }
                Exception e = error != null ? error : new IOException("Canceled");
                callback.onError(call, response, e);
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && !canceled) {
                    String cached = readCache(key());
                    if (cached != null) {
                        callback.onCacheSuccess(cached, call);
                    } else {
                        callback.onCacheError(call, new IllegalStateException("没有缓存: " + key()));
                    }
                }
                callback.onAfter(null, e);
            }
        });
    }

    /**
     * Without a cacheKey the key is the bare url, so requests to one url with different params
     * share one cache entry. The library builds its default key from the url with the params
     * appended.
     */
    private String key() {
        return cacheKey != null ? cacheKey : url;
    }

    /**
     * The library keeps its cache in a SQLite database. This stub keeps a map in memory and, after
     * OkGo.init, also writes one file per key under cache/okgo, named by the MD5 hex of the key.
     */
    private static synchronized void saveCache(String key, String body) {
        CACHE.put(key, body);
        File file = cacheFile(key);
        if (file != null) {
            try {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), body.getBytes(UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized String readCache(String key) {
        String body = CACHE.get(key);
        if (body == null) {
            File file = cacheFile(key);
            if (file != null && file.isFile()) {
                try {
                    body = new String(Files.readAllBytes(file.toPath()), UTF_8);
                    CACHE.put(key, body);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return body;
    }

    private static File cacheFile(String key) {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            return new File(new File(context.getCacheDir(), "okgo"), new BigInteger(1, md5).toString(16));
        } catch (Exception e) {
            return null;
        }
    }
}

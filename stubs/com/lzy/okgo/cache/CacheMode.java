// Stand-in for the OkGo 2.x library (not served by any registry): written from this app's callers.
package com.lzy.okgo.cache;

/**
 * 缓存模式
 */
public enum CacheMode {
    /** 不使用缓存 */
    NO_CACHE,
    /** 先请求网络，请求失败后读取缓存（成功的结果按 cacheKey 存下） */
    REQUEST_FAILED_READ_CACHE
}

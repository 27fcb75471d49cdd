// Stand-in for the Aliyun VOD upload library (a cloud service: there is no upload server here):
// written from this app's callers.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {

    public static void logE(String msg) {
        Log.e("OSS", msg);
    }
}

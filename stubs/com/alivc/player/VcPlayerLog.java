// Stand-in for the Aliyun video player (a renderer: it needs native decoding libraries and the
// makers' video servers, which are not here): written from this app's callers.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Stand-in for Umeng analytics' MobclickAgent, an analytics service: the served jar fails
// bytecode verification under Robolectric (its common module has no stack map frames), and
// its reports would go to the maker's servers. It records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
    }
}

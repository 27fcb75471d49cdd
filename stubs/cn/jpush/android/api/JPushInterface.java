// Stand-in for the JPush push library (a service: pushes come from the makers' servers, which are
// not here): written from this app's callers. Alias and tags are only kept on this device, so
// setting them reports success (code 0) to the callback, posted on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    /** 本地没有别名需要向服务器删除 */
    public static void deleteAlias(Context context, int sequence) {
    }
}

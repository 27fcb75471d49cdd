// Stand-in for the ShareSDK share library (a service: sharing and WeChat sign-in go through other
// apps and the makers' servers, none of which are here): written from this app's callers.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

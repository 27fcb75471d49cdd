// Stand-in for the ShareSDK share library (a service: sharing and WeChat sign-in go through other
// apps and the makers' servers, none of which are here): written from this app's callers.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

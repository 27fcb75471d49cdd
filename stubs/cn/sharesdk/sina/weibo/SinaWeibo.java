// Stand-in for the ShareSDK share library (a service: sharing goes through other apps and the
// makers' servers, none of which are here): written from this app's callers. Only the name is used.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}

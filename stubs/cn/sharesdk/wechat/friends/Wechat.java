// Stand-in for the ShareSDK share library (a service: sharing goes through other apps and the
// makers' servers, none of which are here): written from this app's callers. Only the name is used.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";
}

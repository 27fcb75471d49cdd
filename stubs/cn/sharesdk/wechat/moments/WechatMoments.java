// Stand-in for the ShareSDK share library (a service: sharing goes through other apps and the
// makers' servers, none of which are here): written from this app's callers. Only the name is used.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";
}

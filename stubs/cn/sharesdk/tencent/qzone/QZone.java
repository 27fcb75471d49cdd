// Stand-in for the ShareSDK share library (a service: sharing goes through other apps and the
// makers' servers, none of which are here): written from this app's callers. Only the name is used.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";
}

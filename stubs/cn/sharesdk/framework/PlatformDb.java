// Stand-in for the ShareSDK share library (a service: sign-in goes through the makers' servers,
// which are not here): written from this app's callers. No one is ever signed in, so every value
// is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String exportData() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}

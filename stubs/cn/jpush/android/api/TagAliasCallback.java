// Stand-in for the JPush push library (a service: pushes come from the makers' servers, which are
// not here): written from this app's callers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}

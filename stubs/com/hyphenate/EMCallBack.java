// Stand-in for the Hyphenate chat SDK (the served SDK needs native libraries that do not load here,
// and its chat server is not here): written from this app's callers. Conversations and messages are
// kept in memory; no one is ever signed in.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

/*
 * Declares one callback taking a string tag, for page scripts to call through an object added to a
 * web view.
 */
package com.meldalin.x5webview;

/**
 * 供网页调用的JavaScript接口（addJavascriptInterface），页面中的方法需加@JavascriptInterface
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}

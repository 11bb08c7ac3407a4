/*
 * Page scripts call these methods on a WebView background thread: sign-in is moved to the UI
 * thread, the user id is returned directly, and resize requests go out over EventBus.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hqy.app.user.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/** What article scripts may ask of the app. */
public class MJavaScriptInterface {
    private final Activity a;
    private final WebView w;

    public MJavaScriptInterface(Activity a, WebView w) {
        this.a = a;
        this.w = w;
    }

    @JavascriptInterface
    public void login() { a.runOnUiThread(() -> LoginUtils.invokeLogin(a)); }

    @JavascriptInterface
    public String getUserId() { return UserInfo.getUserInfo(a).getUserid(); }

    /**
     * WebViewInsertHandle receives this event and lays out its players again when the posted
     * WebView is its own.
     */
    @JavascriptInterface
    public void resizeNativeControl() { EventBus.getDefault().post(w); }
}

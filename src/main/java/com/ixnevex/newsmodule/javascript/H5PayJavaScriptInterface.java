/*
 * Bridge object a WebView exposes to page scripts. JavascriptInterface methods run off the UI
 * thread, so pay switches to it before calling NormalPayUtil.pay.
 */
package com.ixnevex.newsmodule.javascript;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import com.ixnevex.newsmodule.pay.NormalPayUtil;

/** Page bridge "H5APP": pay(goodsId) runs the payment. */
public class H5PayJavaScriptInterface {
    Activity activity;

    public H5PayJavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pay(String goodsId) {
        activity.runOnUiThread(() -> NormalPayUtil.pay(activity, goodsId));
    }
}

package com.ixnevex.newsmodule.utils;

import android.app.Activity;

/** Buy state refresh: the detail load that follows re-checks the purchase. */
public class AppfacBuyEnableUtils {
    public static void refresh(Activity activity, boolean enable) {
    }
}

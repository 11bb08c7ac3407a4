/*
 * Holds no state. Every method passes its arguments unchanged to the static method of the same
 * name on ShareSdkStandIn, so callers get that class's behaviour and threading.
 */
package com.ixnevex.umeng_social_sdk_res_lib;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.ShareSdkStandIn;

import java.io.File;

/** Hands shares and activity results to the platform share SDK. */
public class SocialShareControl {
    public static void onActivityResult(int q, int r, Intent d) {
        ShareSdkStandIn.onActivityResult(q, r, d);
    }

    public static void share(Activity a, String m, String title, String text, String url) {
        ShareSdkStandIn.share(a, m, title, text, url);
    }

    public static void shareImage(Activity a, String m, File f) {
        ShareSdkStandIn.shareImage(a, m, f);
    }
}

/*
 * Returns false for any url whose scheme isn't morefun (case ignored). For a morefun url it starts
 * a VIEW intent and returns true even when starting it throws.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands "morefun://" links to the app that takes them. */
public class SDKNewsItemJump {
    public static boolean isMoreFunSDK(Context c, String url) {
        // Concatenating with "" turns a null url into the text null, which parses to no morefun
        // scheme, so null returns false.
        Uri u = Uri.parse("" + url);
        if (!"morefun".equalsIgnoreCase(u.getScheme())) return false;
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, u));
        } catch (Exception e) { }
        return true;
    }
}

/*
 * Returns the host of url, or "" when it has none; a null url becomes the text "null", which has
 * no host.
 */
package com.ixnevex.newsmodule.utils;

import android.net.Uri;

/** The host of an address, or "". */
public class DomainUtil {
    public static String getDomain(String url) {
        String h = Uri.parse("" + url).getHost();
        return h == null ? "" : h;
    }
}

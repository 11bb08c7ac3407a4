/*
 * Reads link query parameters into a map and decides from the delaylogin and refresh flags,
 * together with UserInfo, whether a link waits for sign-in. It also turns extra '?' marks into '&'
 * and reads the needToken number.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.net.Uri;

import com.hqy.app.user.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/** Query parameters of links in article pages. */
public class WebViewUtils {
    public static HashMap<String, String> getUrlParms(String url) {
        HashMap<String, String> m = new HashMap<>();
        try {
            Uri u = Uri.parse(url);
            // A url that fails to parse yields an empty map; for a repeated key the map holds the
            // first value, as getQueryParameter returns.
            for (String k : u.getQueryParameterNames()) m.put(k, u.getQueryParameter(k));
        } catch (Exception e) { }
        return m;
    }

    /**
     * True only when delaylogin is exactly "1" and nobody is signed in.
     */
    public static boolean judgeDelayLoginParam(Context c, int from, Map<String, String> p) { return "1".equals(p.get("delaylogin")) && !UserInfo.isLogin(c); }

    public static boolean judgeDelayLoginParamAndRefresh(Context c, int from, Map<String, String> p) {
        return judgeDelayLoginParam(c, from, p) && "1".equals(p.get("refresh"));
    }

    public static String replaceDoubleQuesMark(String url) {
        int i = url == null ? -1 : url.indexOf('?');
        // Keeps the first '?' and turns every later one into '&': "a?x=1?y=2" becomes "a?x=1&y=2".
        // A null url comes back as null.
        return i < 0 ? url : url.substring(0, i + 1) + url.substring(i + 1).replace('?', '&');
    }

    public static Object getNeedTokenTag(String url) {
        try {
            // A missing or non-numeric needToken falls back to 0; either way the result is a boxed
            // Integer.
            return Integer.parseInt(getUrlParms(url).get("needToken"));
        } catch (Exception e) {
            return 0;
        }
    }
}

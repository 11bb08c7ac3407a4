/*
 * Stores the signed-in user's id and nickname in the private "user_info" prefs. login writes both
 * keys, getUserInfo builds a fresh snapshot from them on each call, and isLogin checks that the
 * stored id is non-empty.
 */
package com.hqy.app.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The signed-in user, kept in SharedPreferences; nobody is signed in by default. */
public class UserInfo {
    private String userid;
    private String nickname;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static UserInfo getUserInfo(Context context) {
        UserInfo info = new UserInfo();
        // A missing key reads as "", so before any login the id is empty and isLogin() is false.
        info.userid = prefs(context).getString("userid", "");
        info.nickname = prefs(context).getString("nickname", "");
        return info;
    }

    public static void login(Context context, String userid, String nickname) {
        // apply() updates the in-memory prefs at once and writes to disk later, so a getUserInfo
        // right after login already sees the new values.
        prefs(context).edit().putString("userid", userid).putString("nickname", nickname).apply();
    }

    public static boolean isLogin(Context context) {
        return getUserInfo(context).isLogin();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(userid);
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }
}

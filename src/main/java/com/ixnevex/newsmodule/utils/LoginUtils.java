/*
 * Starts SignInActivity from any Context.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.stub.login.SignInActivity;

/** Opens the sign-in screen. */
public class LoginUtils {
    public static void invokeLogin(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Shows a short toast from a string resource or from plain text; it must be called on a thread
 * with a Looper.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public class ToastUtil {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomView(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

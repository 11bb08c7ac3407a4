/** Stand-in for the platform share SDK (not served): hands shares to an ACTION_SEND chooser, keeps the last one. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareSdkStandIn {
    public static String media, text;
    public static File image;
    public static int requestCode, resultCode;
    public static Intent data;

    public static void share(Activity a, String m, String title, String summary, String url) {
        text = title + (summary == null ? "" : "\n" + summary) + "\n" + url;
        send(a, m, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void shareImage(Activity a, String m, File f) {
        image = f;
        send(a, m, new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f)));
    }

    static void send(Activity a, String m, Intent i) {
        media = m;
        a.startActivity(Intent.createChooser(i, m));
    }

    public static void onActivityResult(int q, int r, Intent d) {
        requestCode = q;
        resultCode = r;
        data = d;
    }
}

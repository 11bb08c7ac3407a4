/*
 * main starts CmsServer on port 8765 with the data file, then runs the Launch test through
 * JUnitCore. Launch is created by JUnit and takes no arguments, so the intent spec reaches it
 * through the run.intent system property. Launch builds the intent and sets up the activity, then
 * waits for it to load. It prints the visible view tree, the loading view's state and any HTML
 * loaded into the web view. The process exit code reports whether the test passed.
 */
package com.ixnevex.newsmodule;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ixnevex.newsmodule.activity.TestSupport;
import com.ixnevex.stub.cms.CmsServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the stand-in CMS server on the data file args[0], then ImageTextDetailActivity under
 * Robolectric with the intent args[1] (a deep-link URI, or extras "key=value;key=value"), and prints what it shows.
 */
public final class RunApp {

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            String spec = System.getProperty("run.intent");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (spec.matches("^[a-z]+://.*")) {
                intent.setData(Uri.parse(spec));
            } else {
                for (String pair : spec.split(";")) {
                    // With the split limit of 2, a value may contain "=". For example, "url=a=b"
                    // gives the key url and the value "a=b". A pair without "=" fails at kv[1],
                    // and every extra is put as a String.
                    String[] kv = pair.split("=", 2);
                    intent.putExtra(kv[0], kv[1]);
                }
            }
            ImageTextDetailActivity activity = Robolectric.buildActivity(ImageTextDetailActivity.class, intent).setup().get();
            TestSupport.waitLoaded(activity);
            dump(activity.getWindow().getDecorView(), "");
            TextView state = activity.findViewById(R.id.mLoadingView);
            // Prints the loading view's text only while it is VISIBLE, otherwise "closed".
            System.out.println("State view: " + (state.getVisibility() == View.VISIBLE ? state.getText() : "closed"));
            View web = activity.findViewById(R.id.mNewsContentView);
            // A web view that was never given loadDataWithBaseURL returns null here, so the check
            // skips printing instead of throwing.
            if (web != null && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null) {
                System.out.println("WebView HTML:\n" + shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data);
            }
        }

        private static void dump(View v, String indent) {
            // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            // Only the entry name is printed, without package or type, and "#" is omitted for
            // views without an id.
            String id = v.getId() != View.NO_ID ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    dump(((ViewGroup) v).getChildAt(i), indent + "  ");
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        CmsServer.start(8765, new File(args[0]));
        System.setProperty("run.intent", args[1]);
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exits with 0 when every test passed and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

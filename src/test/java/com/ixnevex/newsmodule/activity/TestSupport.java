package com.ixnevex.newsmodule.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.ixnevex.newsmodule.R;

import com.ixnevex.stub.cms.CmsServer;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in server on the sample data, and waiting for background answers. */
public final class TestSupport {
    public static final File SAMPLE = new File("samples/articles.json");

    public static CmsServer server() {
        return CmsServer.start(8765, SAMPLE);
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the detail answer. Robolectric renders no page, so once the HTML is in the WebView this plays the
     * renderer's part: the WebView grows to its content's height, as a loaded page makes it.
     */
    public static void waitLoaded(ImageTextDetailActivity activity) {
        WebView web = activity.findViewById(R.id.mNewsContentView);
        waitFor(() -> !"loading".equals(activity.currentState) || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        web.setMinimumHeight(web.getMeasuredHeight() + 600);
        waitFor(() -> !"loading".equals(activity.currentState));
    }
}

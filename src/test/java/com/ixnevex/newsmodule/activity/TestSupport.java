/*
 * Holds the helpers shared by the detail-screen tests. server() starts or reuses the CMS server on
 * the port of R.string.cms_base_url, reloaded with samples/articles.json, and resets EventBus once
 * per Application. waitFor pumps the main looper while polling a condition, and waitLoaded waits
 * out a screen's load. Tests call server() before opening screens and waitLoaded after each open.
 */
package com.ixnevex.newsmodule.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ixnevex.newsmodule.R;

import com.ixnevex.stub.cms.CmsServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the stand-in server on the sample data, and waiting for background answers. */
public final class TestSupport {
    /**
     * The path is relative to the working directory of the test run.
     */
    public static final File SAMPLE = new File("samples/articles.json");

    /**
     * Robolectric gives each test a new Application, so a change of this value marks the start of
     * a new test.
     */
    private static Application busOwner;

    /** Each test gets a new EventBus: screens of earlier tests, which no test finishes, take none of its answers. */
    public static CmsServer server() {
        if (busOwner != RuntimeEnvironment.getApplication()) {
            busOwner = RuntimeEnvironment.getApplication();
            try {
                // This clears EventBus's static default instance, so the next getDefault() builds
                // a new one. A renamed field fails with an AssertionError.
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.cms_base_url);
        // start() keeps a running instance but always reloads the file, which clears marks and
        // counts. A URL without a port gives -1.
        return CmsServer.start(Uri.parse(url).getPort(), SAMPLE);
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s, polled every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // This runs the main-thread tasks that background answers have posted, so the
            // condition sees their effects.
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
    private static WebView web(ImageTextDetailActivity activity) {
        return activity.findViewById(R.id.mNewsContentView);
    }

    public static void waitLoaded(ImageTextDetailActivity activity) {
        // This ends once the HTML reaches the WebView, or once the load has stopped in any other
        // state, such as "network".
        waitFor(() -> !"loading".equals(activity.currentState) || shadowOf(web(activity)).getLastLoadDataWithBaseURL() != null);
        // The height margin is set in either case, before the final wait for the state to leave
        // "loading".
        web(activity).setMinimumHeight(web(activity).getMeasuredHeight() + 600);
        waitFor(() -> !"loading".equals(activity.currentState));
    }
}

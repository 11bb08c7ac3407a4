/*
 * Robolectric tests for the article web content: image taps and link routing, the delayed login
 * flow, and iframe height script. They also check HTML chosen by resource qualifier and the
 * threads used to parse HTML. The static controller c is shared by open and
 * parseOutlivesItsScreen, and setUp opens the hd.json article. tearDown finishes the screen only
 * after the fragment has left EventBus.
 */
package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.ixnevex.newsmodule.R;
import com.ixnevex.stub.login.SignInActivity;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    static org.robolectric.android.controller.ActivityController<ImageTextDetailActivity> c;
    ImageTextDetailActivity a;
    WebView web;

    static ImageTextDetailActivity open(boolean hd) {
        TestSupport.server().load(hd ? new File("src/test/resources/hd.json") : TestSupport.SAMPLE);
        c = Robolectric.buildActivity(ImageTextDetailActivity.class, new Intent().putExtra("article_id", "1")
                .putExtra("title", "T").putExtra("url", "http://x/a")).setup();
        TestSupport.waitLoaded(c.get());
        return c.get();
    }

    @Before
    public void setUp() {
        web = (a = open(true)).findViewById(R.id.mNewsContentView);
    }

    @After
    public void tearDown() {
        end(a);
    }

    /** Lets the reads event land first. */
    static void end(ImageTextDetailActivity a) {
        TestSupport.waitFor(() -> !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(a.imageTextDetailFragment));
        a.finish();
    }

    /**
     * Calls the page's WebViewClient directly and returns the next activity it started, or null
     * when it started none.
     */
    Intent go(String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void imageTap() throws Exception {
        a.imageTextDetailFragment.openImgAlbum(0, 0, 9, 9, "1");
        assertEquals("b", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void links() {
        // A link of the form cms_base_url + "article/2.html" must open a detail screen with
        // article_id "2". Any other URL must open an intent whose data is that URL.
        assertEquals("2", go(a.getString(R.string.cms_base_url) + "article/2.html").getStringExtra("article_id"));
        assertEquals("http://h", go("http://h").getDataString());
    }

    @Test
    public void delayedLogin() {
        // A link carrying delaylogin=1 must show the please_login toast and return a sign-in
        // intent instead of opening the page.
        Intent i = go("http://h?delaylogin=1");
        assertEquals(a.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        Object f = a.imageTextDetailFragment;
        ViewGroup v = Robolectric.buildActivity(SignInActivity.class, i).setup().get().findViewById(android.R.id.content);
        ((ViewGroup) v.getChildAt(0)).getChildAt(1).performClick();
        assertNotSame(f, a.imageTextDetailFragment);
        web = a.findViewById(R.id.mNewsContentView);
        assertEquals("http://h?delaylogin=1", go("http://h?delaylogin=1").getDataString());
    }

    @Test
    public void iframeHeight() {
        a.imageTextDetailFragment.setIFrameHeight(300, "7");
        // The script is compared exactly, quotes and trailing semicolon included.
        assertEquals("document.getElementById(\"f1\").height=300;", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    @Config(qualifiers = "mcc001")
    public void jiNan() {
        String h = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertFalse(h.contains("q1"));
        assertTrue(h.contains("q2"));
    }

    @Test
    public void eachParseLeavesNoThread() {
        var before = Thread.getAllStackTraces().keySet();
        a.imageTextDetailFragment.showHTMLData("<p>x</p>");
        // Executors' default thread factory names threads "pool-N-thread-M". The wait ends only
        // when no such thread that began after the snapshot is still alive.
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-")));
    }

    @Test
    public void parseOutlivesItsScreen() throws Exception {
        // task is private, so reflection is the only way to reach the parse started first.
        java.lang.reflect.Field task = a.imageTextDetailFragment.getClass().getDeclaredField("task");
        task.setAccessible(true);
        android.os.AsyncTask<?, ?, ?> first;
        synchronized (a.getAssets()) { // holds both parses until the screen is gone, which cancels only the later one
            a.imageTextDetailFragment.showHTMLData("<p>gone</p>");
            // Captured before the second showHTMLData call replaces the field.
            first = (android.os.AsyncTask<?, ?, ?>) task.get(a.imageTextDetailFragment);
            a.imageTextDetailFragment.showHTMLData("<p>later</p>");
            c.destroy();
        }
        // The first parse must still finish within 10 seconds after the activity is destroyed,
        // with a result that contains its own HTML.
        assertTrue(first.get(10, java.util.concurrent.TimeUnit.SECONDS).toString().contains("gone"));
    }
}

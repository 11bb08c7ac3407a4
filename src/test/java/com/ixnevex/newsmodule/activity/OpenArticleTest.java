/*
 * Checks that the article detail screen loads an article however it is started: plain string
 * extras, a parcelable ArticleItem with its CatalogItem, or a deep-link URI. It also checks that
 * the screen fills its views from the answers of the local CMS server, which runs on the sample
 * data. Every test goes through open(), which builds and resumes the activity and then blocks in
 * TestSupport.waitLoaded until the screen stops loading. setUp gets the server, reloaded with the
 * sample file. tearDown puts the config base back to 2, because titleBarFollowsTheConfigBase
 * leaves it at 3.
 */
package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.stub.cms.CmsServer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenArticleTest {
    /**
     * Tests load other data into this server or stop it. The next setUp's TestSupport.server()
     * call reloads samples/articles.json, so nothing a test changes here carries over.
     */
    private CmsServer server;

    @Before
    public void setUp() {
        // This also drops the EventBus default instance whenever a new Application is in place,
        // and it clears the server's marks and counts.
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // Without this reset, titleBarFollowsTheConfigBase would leave base at 3 for whatever runs
        // next.
        AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).base = 2;
    }

    /**
     * setup() runs create, start and resume. The article answer arrives on a background thread, so
     * the views are only filled once waitLoaded has pumped the main looper.
     */
    private ImageTextDetailActivity open(Intent intent) {
        ImageTextDetailActivity activity = Robolectric.buildActivity(ImageTextDetailActivity.class, intent).setup().get();
        TestSupport.waitLoaded(activity);
        return activity;
    }

    /**
     * The id must name a TextView. Another view type throws ClassCastException, and a missing view
     * throws NullPointerException.
     */
    private static String text(ImageTextDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The title given here only seeds the item. The screen shows the server's title, so for
     * example withData(5, "Lake") is expected to read "Lake festival". The catalog name "Metro" is
     * what base 1 shows in the title bar.
     */
    private static Intent withData(long id, String title) {
        ArticleItem item = new ArticleItem();
        item.setId(id);
        item.setTitle(title);
        CatalogItem catalog = new CatalogItem();
        catalog.setCatname("Metro");
        return new Intent().putExtra("data", item).putExtra("catalog", catalog);
    }

    @Test
    public void opensFromExtrasAndShowsTheDetail() {
        // All extras are strings, including the id "1". The "River" title extra is replaced by the
        // server's full title, as the next assertion expects.
        ImageTextDetailActivity activity = open(new Intent().putExtra("article_id", "1").putExtra("navigate_id", "12")
                .putExtra("category", "news").putExtra("title", "River").putExtra("url", "http://127.0.0.1/1.html"));
        // A null state means the load finished without falling into the "network" state.
        assertNull(activity.currentState);
        assertEquals("River bridge opens to traffic", text(activity, R.id.mNewsTitle));
        // 10 reads, or 11 once this screen's own read has reached the server
        assertTrue((text(activity, R.id.mNewsSource) + "|" + text(activity, R.id.authorName) + "|"
                + text(activity, R.id.mNewsPublishDate) + "|" + text(activity, R.id.newsHitCountLabel)).matches("City Daily\\|Li Ming\\|2026-12-01\\|1[01]"));
        assertEquals("Editor:Wang Fang", text(activity, R.id.mDuty));
        assertEquals("Disclaimer:Views are the author's own.", text(activity, R.id.mDisclaimer));
        // The sample article is expected to carry exactly two keywords, and each one adds one
        // child view.
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.keyContainer)).getChildCount());
        // This is the HTML the screen handed to the WebView. The checks show that images get an
        // index and click handler, and that the page script is loaded from the app's assets.
        String html = shadowOf((WebView) activity.findViewById(R.id.mNewsContentView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("android_imgindex=\"0\" onclick=\"webImgClick(this);\""));
        assertTrue(html.contains("<script src=\"file:///android_asset/web/webnews.txt\">"));
    }

    @Test
    public void opensFromParcelableDataAndNamesTheAppWhenNoSource() {
        // Replaces the articles and clears marks and counts, so id 5 is looked up in open.json.
        server.load(new File("src/test/resources/open.json"));
        ImageTextDetailActivity activity = open(withData(5, "Lake"));
        assertEquals("Lake festival", text(activity, R.id.mNewsTitle));
        // When the article has no source, the plain source view is hidden and the block of
        // labelled fields carries source, author, date and editor instead.
        assertEquals(View.GONE, activity.findViewById(R.id.mNewsSource).getVisibility());
        assertEquals("来源：Lake Post", text(activity, R.id.text_qinghai_resource));
        assertEquals("作者：Ma Li|发布时间：2026-12-05|编辑：Han", text(activity, R.id.text_qinghai_author) + "|"
                + text(activity, R.id.text_qinghai_publish_data) + "|" + text(activity, R.id.text_qinghai_bianji));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_qinghai).getVisibility());
        // The hit counter is expected to be hidden in this layout.
        assertEquals(View.GONE, activity.findViewById(R.id.hitContainer).getVisibility());
    }

    @Test
    public void opensFromDeepLink() {
        // Only the articleid parameter picks the article. The title and the source come from the
        // server answer, not from the "Deep" and "City" values in the link.
        ImageTextDetailActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ixnevexnews://article?articleid=2&title=Deep&cname=City")));
        assertEquals("Bus timetable", text(activity, R.id.mNewsTitle));
        assertEquals("News", text(activity, R.id.mNewsSource));
    }

    @Test
    public void unknownArticleOrStoppedServerShowsNetworkStateAndTapReloads() {
        // The server answers id 99 with state false, because no such article is loaded, and the
        // screen is expected to show its network state.
        assertEquals("network", open(new Intent().putExtra("article_id", "99")).currentState);
        // stop() clears the shared instance and frees the port, so the TestSupport.server() call
        // below starts a new server on the same port.
        server.stop();
        ImageTextDetailActivity activity = open(new Intent().putExtra("article_id", "2"));
        assertEquals("network", activity.currentState);
        // The server must be back before the tap, or the reload would fail again.
        TestSupport.server();
        // Tapping the loading view is expected to retry the whole load.
        activity.findViewById(R.id.mLoadingView).performClick();
        TestSupport.waitLoaded(activity);
        assertEquals("Bus timetable", text(activity, R.id.mNewsTitle));
    }

    @Test
    public void titleBarFollowsTheConfigBase() {
        // The list is indexed by base. Base 0 gives the fixed "News", base 1 gives the catalog
        // name, base 2 gives the server's article title (not the item's "Bus"), and base 3 gives
        // an empty title.
        String[] expected = {"News", "Metro", "Bus timetable", ""};
        for (int base = 0; base < 4; base++) {
            AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).base = base;
            // Every pass opens a new screen and leaves the earlier ones unfinished.
            assertEquals(expected[base], text(open(withData(2, "Bus")), R.id.mTitlebar_name));
        }
    }

    @Test
    public void aScreenOnTopLeavesThisScreensArticle() {
        // Both screens stay alive, so the answer for article 2 must not overwrite the first
        // screen's item.
        ImageTextDetailActivity first = open(new Intent().putExtra("article_id", "1"));
        open(new Intent().putExtra("article_id", "2"));
        assertEquals(1, first.articleItem.getId());
    }

    @Test
    public void destroyedWithoutFinishLeavesTheBus() {
        // This test builds the controller itself, rather than calling open(), because it needs the
        // controller to destroy the activity.
        var controller = Robolectric.buildActivity(ImageTextDetailActivity.class, new Intent().putExtra("article_id", "2")).setup();
        TestSupport.waitLoaded(controller.get());
        // destroy() without finish() means isFinishing() is false, yet the screen is still
        // expected to unregister from EventBus.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}

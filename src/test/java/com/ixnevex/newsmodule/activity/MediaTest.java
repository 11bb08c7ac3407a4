/*
 * Robolectric tests for the media in an article, with hc.json loaded before each test. They cover
 * a video player's ads and share row, full-screen mode, starting the audio services, and players
 * inserted into the HTML. open builds the detail screen for an article id, waits for loading and
 * returns the view with the given id. line() joins address, quality and cdnEncypt of the first
 * item of a player's first media object.
 */
package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.webkit.WebView;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.service.*;

import com.umeng.socialize.ShareSdkStandIn;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    ActivityController<ImageTextDetailActivity> c;
    ImageTextDetailActivity a;

    @Before
    public void setUp() {
        TestSupport.server().load(new File("src/test/resources/hc.json"));
    }

    <T extends View> T open(int id, int view) {
        c = Robolectric.buildActivity(ImageTextDetailActivity.class, new Intent().putExtra("article_id", "" + id)).setup();
        TestSupport.waitLoaded(a = c.get());
        return a.findViewById(view);
    }

    static String line(View p) {
        var l = ((VideoPlayObj) ((VideoPlayer) p).getMediaObjs().get(0)).getMediaItem().get(0);
        return l.address + l.quality + l.cdnEncypt;
    }

    @Test
    public void videoAds() {
        VideoPlayer p = open(7, R.id.mBaiduPlayer);
        // End ads arrive asynchronously, so the test waits for that list before checking ids.
        TestSupport.waitFor(() -> p.adEnd.size() > 0);
        // The expected text is line(p), then the first start ad's id, then the first end ad's id.
        assertEquals("v1Hese", line(p) + p.adStart.get(0).id + p.adEnd.get(0).id);
        p.pause();
        // Pausing must bring up a pause ad; clicking it must start an activity whose data is
        // "ad:p".
        TestSupport.waitFor(() -> p.pauseAd != null);
        p.clickAd(p.pauseAd);
        assertEquals("ad:p", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void playerShare() {
        VideoPlayer p = open(7, R.id.mBaiduPlayer);
        List<String> labels = new ArrayList<>();
        p.shareItems.forEach(i -> labels.add(i.label));
        // Only the four platforms appear in the player's share row, and the row's button must be
        // visible.
        assertEquals("[WeChat, Moments, Weibo, QQ]true", labels + "" + p.shareBtnVisible);
        p.clickShare(0);
        // ShareSdkStandIn keeps the media and text of the last share for the test to read.
        assertEquals("WEIXIN V\nS\nu", ShareSdkStandIn.media + " " + ShareSdkStandIn.text);
        p.clickShare(3);
        assertEquals("QQ", ShareSdkStandIn.media);
    }

    @Test
    public void fullScreen() {
        VideoPlayer p = open(7, R.id.mBaiduPlayer);
        p.toggleFullScreen();
        // Each visibility is 0, 4 or 8, so only four GONE views add up to 32.
        assertEquals(32, a.findViewById(R.id.mNewsTitleContainer).getVisibility() + a.findViewById(R.id.mNewsContentView)
                .getVisibility() + a.bottomBarLayout.getVisibility() + a.mTitileBar.getVisibility());
        a.onBackPressed();
        // Back in full screen must only leave full screen, without finishing the activity.
        assertFalse(p.isFullScreen() || a.isFinishing());
    }

    @Test
    public void audio() throws Exception {
        ViewGroup l = open(8, R.id.audioLayout);
        // Set beforehand so the assertion can show that the live service cleared it to null.
        AudioLivePlayService.playing = "x";
        String s = "";
        // Drains every service intent the screen started. It appends each one's Action extra (0
        // when absent), then creates the named service and passes the intent to its startCommand.
        // The raw Class cast lets the class name read at runtime be passed to buildService.
        for (Intent i; (i = shadowOf(a.getApplication()).getNextStartedService()) != null; s += i.getIntExtra("Action", 0))
            Robolectric.buildService((Class) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 0);
        // The expected text joins the audio layout's child count, each Action value, then
        // AudioVodPlayService.playing and AudioLivePlayService.playing.
        assertEquals("1441a1null", l.getChildCount() + s + AudioVodPlayService.playing + AudioLivePlayService.playing);
    }

    @Test
    public void insertedPlayers() {
        WebView w = open(9, R.id.mNewsContentView);
        ViewGroup f = a.findViewById(R.id.floatPlayerContainer);
        VideoPlayer p = (VideoPlayer) f.getChildAt(1);
        // Child 0 and child 1 of floatPlayerContainer are the two players built from tags in the
        // HTML.
        assertEquals("vnnullawnull", line(f.getChildAt(0)) + line(p));
        // The appvideo tags must be removed from the HTML handed to the web view.
        assertFalse(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("<appvideo"));
        // Answers the page's position script; the assertion below requires the player's top to sit
        // 300 pixels below the web view's top.
        shadowOf(w).getLastEvaluatedJavascriptCallback().onReceiveValue("[0,300,9,9]");
        a.findViewById(R.id.mNewsdetailContent).scrollTo(0, 200);
        p.start();
        a.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        TestSupport.waitFor(() -> true);
        // Worked check: with content scrolled by 200, p.getTop() - scrollY - (w.getTop() - 200)
        // must equal 300.
        assertEquals(300, p.getTop() - f.getScrollY() - (w.getTop() - 200));
        c.pause();
        // A pause alone must keep the inserted player playing, but a pause after a resume must
        // stop it.
        assertTrue(p.isPlaying());
        c.resume().pause();
        assertFalse(p.isPlaying());
    }
}

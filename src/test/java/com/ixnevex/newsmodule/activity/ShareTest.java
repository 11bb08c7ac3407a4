/*
 * Checks the detail screen's share popup: its labels, what each platform entry hands to the share
 * SDK, copying the link, poster mode, and passing activity results on. The static fields are set
 * by open(), which logs in u1, opens the given article and waits for the load. Tests then drive
 * the popup through tap(), which finds a label's position in BaseShareGridData and clicks that
 * grid position.
 */
package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.*;

import android.content.*;
import android.graphics.Color;
import android.view.*;
import android.widget.*;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.umeng.socialize.ShareSdkStandIn;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * These are static and overwritten by each open(); nothing clears them between tests.
     */
    static ActivityController<ImageTextDetailActivity> c;
    static ImageTextDetailActivity a;

    static void open(int id) {
        TestSupport.server();
        UserInfo.login(RuntimeEnvironment.getApplication(), "u1", "U1");
        c = Robolectric.buildActivity(ImageTextDetailActivity.class, new Intent().putExtra("article_id", "" + id)).setup();
        TestSupport.waitLoaded(a = c.get());
    }

    static DataInvokeUtil.ZiMeiTiApi api() {
        return DataInvokeUtil.getZiMeiTiApi();
    }

    static List<String> labels() {
        List<String> l = new ArrayList<>();
        // The labels are read from the grid's data list, so they follow the popup's current mode.
        a.shareGridDataUtil.BaseShareGridData.forEach(i -> l.add(i.label));
        return l;
    }

    /**
     * tap expects the GridView to be child 1 of the popup content and the grid positions to follow
     * BaseShareGridData order. A label that is not listed gives index -1.
     */
    static void tap(String s) {
        ((GridView) ((ViewGroup) a.sharePopWindow.getContentView()).getChildAt(1)).performItemClick(null, labels().indexOf(s), 0);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void popup() {
        open(1);
        // Both entry points are expected to show the same popup.
        for (Runnable r : new Runnable[]{a::onShareClick, a::moreClicked}) {
            r.run();
            assertEquals("[WeChat, Moments, Weibo, QQ, Copy link, Collect, Like, Poster]", "" + labels());
            // Index 6 is "Like" in the order asserted just above.
            assertEquals(0xFFC62828, a.shareGridDataUtil.BaseShareGridData.get(6).badgeColor);
            a.onBackPressed();
            assertFalse(a.sharePopWindow.isShowing());
        }
    }

    @Test
    public void platform() {
        open(1);
        // This is the article's share link as the test expects the screen to build it.
        String url = "http://127.0.0.1:8765/article/1.html";
        a.moreClicked();
        tap("WeChat");
        assertFalse(a.sharePopWindow.isShowing());
        // The share text is the title, the summary and the link, joined by newlines.
        assertEquals("River bridge opens to traffic\nThe new bridge links the two banks.\n" + url, ShareSdkStandIn.text);
        a.moreClicked();
        tap("Copy link");
        assertEquals(url, "" + a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Link copied", toast());
        // With no summary, the QQ share below is expected to drop that line and keep only the
        // title and the link.
        a.articleItem.setSummary(null);
        a.moreClicked();
        tap("QQ");
        assertEquals("River bridge opens to traffic\n" + url, ShareSdkStandIn.text);
    }

    @Test
    public void poster() {
        open(1);
        a.moreClicked();
        tap("Poster");
        a.moreClicked();
        // Tapping Poster and reopening the popup switches it to poster mode, which swaps the copy,
        // collect and like entries for "Save to phone".
        assertTrue(a.sharePopWindow.isPosterShareMode());
        assertEquals("[WeChat, Moments, Weibo, QQ, Save to phone]", "" + labels());
        tap("Save to phone");
        tap("QQ");
        // The save toast is expected to show the path of the same image file that is then handed
        // to QQ.
        assertEquals(toast(), ShareSdkStandIn.image.getPath());
        assertTrue(ShareSdkStandIn.image.length() > 0);
        // poster_bg_color must parse as a color; parseColor throws on an unknown value.
        assertNotEquals(Color.WHITE, Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(a).getShare_poster().poster_bg_color));
        // In poster mode the popup is expected to stay open after a share.
        assertTrue(a.sharePopWindow.isShowing());
    }

    @Test
    public void result() {
        open(1);
        // The request code 7 is expected to reach the share SDK unchanged.
        a.onActivityResult(7, 1, null);
        assertEquals(7, ShareSdkStandIn.requestCode);
    }
}

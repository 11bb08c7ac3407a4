/*
 * Robolectric tests for liking through the badge and the share grid, using ShareTest's statically
 * imported helpers. shown() formats badge text, count text and icon selection as
 * "badge,count,selected", with "-" for a hidden view. like() clears the last toast, runs a press,
 * waits for a new toast and appends its text.
 */
package com.ixnevex.newsmodule.activity;

import static com.ixnevex.newsmodule.activity.ShareTest.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LikeTest {
    @After
    public void reset() {
        // The config object is a process-wide cache, so a cancelSupport change made by one test
        // would leak into the next without this reset.
        AppFactoryGlobalConfig.getAppServerConfigInfo(a).cancelSupport = 1;
    }

    static String shown() {
        TextView b = a.likeBadgeView.getBadgeTextView(), t = a.findViewById(R.id.newsDetailLikeCount);
        return (b.isShown() ? b.getText() : "-") + "," + (t.isShown() ? t.getText() : "-") + "," + a.likeBadgeView.getBadgeImageView().isSelected();
    }

    static String like(Runnable r) {
        ShadowToast.reset();
        r.run();
        TestSupport.waitFor(() -> toast() != null);
        return shown() + "," + toast();
    }

    static String like() {
        return like(a.likeBadgeView.getBadgeImageView()::performClick);
    }

    @Test
    public void count() {
        open(1);
        assertEquals("3,3,false", shown());
        open(2);
        // Article 2 must hide both the badge and the count.
        assertEquals("-,-,false", shown());
    }

    @Test
    public void toggle() {
        open(1);
        assertEquals("4,4,true,Liked", like());
        assertEquals("3,3,false,Like cancelled", like());
        // With cancelSupport 0, a third press must count up to 4 again but leave the icon
        // unselected.
        AppFactoryGlobalConfig.getAppServerConfigInfo(a).cancelSupport = 0;
        assertEquals("4,4,false,Liked", like());
    }

    @Test
    public void refusal() {
        open(1);
        // Liking directly on the server makes the screen's state out of date, so the press must be
        // refused with counts unchanged.
        api().like(1, "u1", 0).blockingFirst();
        assertEquals("3,3,false,Could not like", like());
        TestSupport.server();
        like();
        TestSupport.server();
        assertEquals("4,4,true,Could not cancel the like", like());
    }

    @Test
    public void resume() {
        open(1);
        api().like(1, "u1", 0).blockingFirst();
        c.pause().resume();
        // Only the pause and resume refetch can bring the server-side like onto the screen.
        TestSupport.waitFor(() -> shown().equals("4,4,true"));
    }

    @Test
    public void share() {
        open(1);
        a.moreClicked();
        // Tapping "Like" in the opened grid must act exactly as a badge press does.
        assertEquals("4,4,true,Liked", like(() -> tap("Like")));
    }
}

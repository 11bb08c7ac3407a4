/*
 * Robolectric tests for the collection button, using helpers statically imported from ShareTest
 * (open, api, a, c, tap, labels). Each test compares the button's drawable resource id with the
 * server's stored state, read back through api(). The cases cover toggling, refreshing on resume,
 * a press while logged out, and the share grid entry.
 */
package com.ixnevex.newsmodule.activity;

import static com.ixnevex.newsmodule.activity.ShareTest.*;
import static com.ixnevex.newsmodule.R.drawable.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.hqy.app.user.model.UserInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    static boolean collected() {
        // Asks the server directly for article 1 and user u1, and treats the item as collected
        // when the response text contains that fragment.
        return api().getCollection(1, "u1").blockingFirst().contains("d\":true");
    }

    static int icon() {
        return shadowOf(a.bottomCollectionBtn.getDrawable()).getCreatedFromResId();
    }

    /**
     * The button must disable at once and stay disabled until the request finishes, so the icon is
     * checked only after it re-enables.
     */
    static void press(int icon) {
        a.bottomCollectionBtn.performClick();
        assertFalse(a.bottomCollectionBtn.isEnabled());
        TestSupport.waitFor(a.bottomCollectionBtn::isEnabled);
        assertEquals(icon, icon());
    }

    @Test
    public void resume() {
        open(1);
        // Collecting directly on the server leaves the screen out of date; only the pause and
        // resume refetch can switch the icon.
        api().collect(1, "u1", 0).blockingFirst();
        c.pause().resume();
        TestSupport.waitFor(() -> icon() == common_collected);
    }

    @Test
    public void toggle() {
        open(1);
        press(common_collected);
        assertTrue(collected());
        press(common_un_collect);
        assertFalse(collected());
        // After a different data file is loaded, a press must leave the un-collected icon showing.
        TestSupport.server().load(new File("src/test/resources/ha.json"));
        press(common_un_collect);
    }

    @Test
    public void loggedOut() {
        open(1);
        UserInfo.login(a, "", "");
        // After this login call, a click must start an activity whose intent text contains SignIn
        // and must leave the button enabled.
        a.bottomCollectionBtn.performClick();
        assertTrue(("" + shadowOf(a).getNextStartedActivity()).contains("SignIn"));
        assertTrue(a.bottomCollectionBtn.isEnabled());
    }

    @Test
    public void share() {
        open(1);
        a.moreClicked();
        // Collecting from the grid must update the bottom button. The next opening of the grid
        // must then label the entry "Cancel collect".
        tap("Collect");
        TestSupport.waitFor(() -> icon() == common_collected);
        assertTrue(collected());
        a.moreClicked();
        assertTrue(labels().contains("Cancel collect"));
    }
}

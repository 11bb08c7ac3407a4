/*
 * Checks what the detail screen reports: read enter and exit calls, the UAR events under the
 * mcc002 configuration, the read count, the detail ad, related components, the source follow state
 * and saved keywords. Screens open through ContentTest.open and are ended in tearDown with
 * ContentTest.end. Server counters are read back through the app's own API, whose calls can add to
 * the same counters.
 */
package com.ixnevex.newsmodule.activity;

import static com.ixnevex.newsmodule.activity.TestSupport.waitFor;
import static org.junit.Assert.*;
import android.view.*;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.hqy.app.user.model.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.DataInvokeUtil;
import io.reactivex.Observable;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Polls made through this API reach the same server the screen uses.
     */
    DataInvokeUtil.ZiMeiTiApi api = DataInvokeUtil.getZiMeiTiApi();
    ImageTextDetailActivity a;

    @After
    public void tearDown() {
        ContentTest.end(a);
    }

    void open(boolean hd) {
        a = ContentTest.open(hd);
    }

    /** Polls count too; the screen adds one. */
    static void counted(Observable<String> o, String k, int n) {
        // p starts at n, and each poll first adds one, then compares. Take n=10: the screen's read
        // brings hitCount to 11, and if each poll also adds one, the first poll returns 12, which
        // is greater than 11. Without the screen's read, every poll trails p by one and the wait
        // times out.
        int[] p = {n};
        waitFor(() -> JSON.parseObject(o.blockingFirst()).getIntValue(k) > ++p[0]);
    }

    String text(int id, int i) {
        return "" + ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(i)).getText();
    }

    @Test
    public void read() {
        UserInfo.login(RuntimeEnvironment.getApplication(), "u", "u");
        List<Object[]> calls = com.chinamcloud.collect.AcquisitionManager.calls;
        // The list is static and kept between tests, so it is cleared to make index 0 this test's
        // first call.
        calls.clear();
        open(false);
        // Stopping the activity is expected to record the exit call.
        ContentTest.c.stop();
        // Positions 2 to 5 of a record are id, domain, url and title.
        assertEquals(List.of("1", "x", "http://x/a", "T"), Arrays.asList(calls.get(0)).subList(2, 6));
        assertEquals("exit", calls.get(1)[0]);
        counted(api.readBehavior(1, ""), "hitCount", 10);
        counted(api.addIntegral("u", 2, "0"), "integral", 0);
    }

    /**
     * Under the mcc002 qualifier, the test fires a comment success, a share and an item click,
     * then destroys the screen and waits for four records. A close record counts as the boolean of
     * whether its fourth element is below 6e4, and the set ignores order and duplicates.
     */
    @Test
    @Config(qualifiers = "mcc002")
    public void sydstUar() {
        List<Object[]> calls = com.pdmi.module_uar.http.UarStatisticsUtils.calls;
        calls.clear();
        open(false);
        a.commentInputView.commentListener.success();
        a.onShareClick();
        a.onItemClick(null, null, 0, 0);
        ContentTest.c.destroy();
        waitFor(() -> calls.size() == 4);
        Set<Object> s = new HashSet<>();
        // The cast needs the fourth element of a close record to be a Double; anything else throws
        // ClassCastException.
        for (Object[] c : calls) s.add("close".equals(c[0]) ? (double) c[3] < 6e4 : c[0]);
        assertEquals(Set.of("open", "comment", "share", true), s);
    }

    @Test
    public void readsCount() {
        open(true);
        // In hd mode the second child of the source block is expected to repeat the hit count
        // followed by " reads".
        waitFor(() -> (a.imageTextDetailFragment.newsHitCountLabel.getText() + " reads").equals(text(R.id.appfacSpider, 1)));
    }

    @Test
    public void detailAd() {
        open(false);
        // isShown() also needs every ancestor to be visible, so this waits until the ad block is
        // really on screen.
        waitFor(() -> a.findViewById(R.id.detailAdTop).isShown());
        assertEquals("Visit the river park", text(R.id.detailAdTop, 1));
        // The ad id "a1" is the one the sample data is expected to show here.
        counted(api.adShow("a1"), "shown", 0);
    }

    @Test
    public void components() {
        open(false);
        assertEquals("Bus timetable", text(R.id.relateLayout, 0));
        ((ViewGroup) a.findViewById(R.id.relateLayout)).getChildAt(0).performClick();
        // Tapping a related item is expected to start another activity.
        assertNotNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void spider() {
        open(true);
        assertEquals("S", text(R.id.appfacSpider, 0));
        // An empty user id matches requests that carry no userid, because the server defaults
        // userid to "".
        TestSupport.server().follow("", "S");
        // Request code 1090 is expected to make the fragment query the follow state again.
        a.imageTextDetailFragment.onActivityResult(1090, 0, null);
        waitFor(() -> "followed".equals(text(R.id.appfacSpider, 2)));
    }

    @Test
    public void keywords() {
        open(false);
        // The open is expected to have set pageStartTime.
        assertTrue(a.pageStartTime > 0);
        // Mode 0 is MODE_PRIVATE. The article's keywords are expected to be saved as a string set.
        assertEquals(Set.of("bridge", "traffic"), a.getSharedPreferences("user_recommend", 0).getStringSet("keywords", null));
    }
}

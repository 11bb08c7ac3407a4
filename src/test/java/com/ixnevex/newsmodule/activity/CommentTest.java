/*
 * Robolectric tests for the comment badge, the comment list, the let-me-say input and its sending.
 * They also cover a statistics report and hiding the input on touch. open loads hb.json for
 * article "7" and TestSupport.SAMPLE for any other id. It then builds the activity and waits for
 * loading, and logs in as u1 only after that.
 */
package com.ixnevex.newsmodule.activity;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.hqy.app.user.model.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.pdmi.module_uar.http.UarStatisticsUtils;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    static ImageTextDetailActivity open(String id) {
        TestSupport.server().load(id.equals("7") ? new File("src/test/resources/hb.json") : TestSupport.SAMPLE);
        var a = Robolectric.buildActivity(ImageTextDetailActivity.class,
                new Intent().putExtra("article_id", id)).setup().get();
        TestSupport.waitLoaded(a);
        UserInfo.login(a, "u1", "U1");
        return a;
    }

    static ViewGroup dialogView() {
        // Reaches the first child of the latest dialog's content frame, which is the dialog's own
        // layout.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void badgeAndBar() {
        var badge = open("1").commentBadgeView.getBadgeTextView();
        // "1" + VISIBLE is "10", so the badge must read 1 and be visible.
        assertEquals("1" + VISIBLE, badge.getText() + "" + badge.getVisibility());
        assertEquals(GONE, open("2").commentBadgeView.getBadgeTextView().getVisibility());
        var a = open("7");
        // Visibilities are 0, 4 or 8, so a sum of 2 * GONE = 16 is reached only when both views
        // are GONE.
        assertEquals(2 * GONE, a.commentBadgeView.getVisibility() + a.letMeSayView.getVisibility());
    }

    @Test
    public void iconOpensList() {
        var a = open("1");
        a.commentBadgeView.performClick();
        // Starts CommentActivity from the intent the badge click produced, then waits until its
        // list holds exactly one row.
        var list = Robolectric.buildActivity(CommentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get().list;
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Reader One: Finally!", ((TextView) list.getChildAt(0)).getText() + "");
    }

    /** Taps "let me say" and sends the text from the screen's comment input. */
    static CommentInputView send(ImageTextDetailActivity a, String text) {
        // Child 0 of the input is taken as the EditText and child 1 as the send button, so the
        // layout must keep that order.
        a.letMeSayView.performClick();
        ((EditText) a.commentInputView.getChildAt(0)).setText(text);
        a.commentInputView.getChildAt(1).performClick();
        return a.commentInputView;
    }

    @Test
    public void letMeSaySends() {
        var a = open("2");
        // Sending with no text must keep the input open and show the "comment is empty" toast.
        assertEquals(VISIBLE, send(a, "").getVisibility());
        assertEquals("comment is empty", ShadowToast.getTextOfLatestToast());
        send(a, "Nice");
        TestSupport.waitFor(() -> a.commentInputView.getVisibility() == GONE);
        // Reads the comments back from the server to prove the text was stored.
        assertTrue(DataInvokeUtil.getZiMeiTiApi().getComments(2).blockingFirst().contains("\"Nice\""));
    }

    @Test
    @Config(qualifiers = "mcc002")
    public void sydstCommentReport() {
        var calls = UarStatisticsUtils.calls;
        calls.clear();
        send(open("2"), "Hi");
        TestSupport.waitFor(() -> calls.stream().anyMatch(c -> "comment".equals(c[0])));
    }

    @Test
    public void touchHidesInput() {
        var a = open("7");
        var c = a.findViewById(R.id.mNewsdetailContent);
        // Calls the content view's touch listener directly with an event of action 0, which is
        // ACTION_DOWN.
        Runnable touch = () -> shadowOf(c).getOnTouchListener().onTouch(c, MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        // While true is the last Boolean posted on the default EventBus, a touch must leave the
        // input open. After false is posted, the same touch hides both the input and letMeSay.
        EventBus.getDefault().post(true);
        // letMeSay is made visible by hand because this article's data hides it, as badgeAndBar
        // shows.
        a.letMeSayView.setVisibility(VISIBLE);
        a.letMeSayView.performClick();
        touch.run();
        assertEquals(VISIBLE, a.commentInputView.getVisibility());
        EventBus.getDefault().post(false);
        touch.run();
        assertEquals(2 * GONE, a.commentInputView.getVisibility() + a.letMeSayView.getVisibility());
    }
}

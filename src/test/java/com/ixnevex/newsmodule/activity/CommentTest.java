package com.ixnevex.newsmodule.activity;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.hqy.app.user.model.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.DataInvokeUtil;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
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
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void badgeAndBar() {
        var badge = open("1").commentBadgeView.getBadgeTextView();
        assertEquals("1" + VISIBLE, badge.getText() + "" + badge.getVisibility());
        assertEquals(GONE, open("2").commentBadgeView.getBadgeTextView().getVisibility());
        var a = open("7");
        assertEquals(2 * GONE, a.commentBadgeView.getVisibility() + a.letMeSayView.getVisibility());
    }

    @Test
    public void iconOpensList() {
        var a = open("1");
        a.commentBadgeView.performClick();
        var list = Robolectric.buildActivity(CommentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get().list;
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Reader One: Finally!", ((TextView) list.getChildAt(0)).getText() + "");
    }

    @Test
    public void letMeSaySends() {
        var a = open("2");
        a.letMeSayView.performClick();
        var pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        var box = (ViewGroup) pop.getContentView();
        box.getChildAt(1).performClick();
        assertEquals("comment is empty", ShadowToast.getTextOfLatestToast());
        ((EditText) box.getChildAt(0)).setText("Nice");
        box.getChildAt(1).performClick();
        TestSupport.waitFor(() -> !pop.isShowing());
        assertTrue(DataInvokeUtil.getZiMeiTiApi().getComments(2).blockingFirst().contains("\"Nice\""));
    }

    @Test
    public void touchHidesInput() {
        var a = open("7");
        var c = a.findViewById(R.id.mNewsdetailContent);
        Runnable touch = () -> shadowOf(c).getOnTouchListener().onTouch(c, MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        EventBus.getDefault().post(true);
        a.letMeSayView.setVisibility(VISIBLE);
        a.commentInputView.setVisibility(VISIBLE);
        touch.run();
        assertEquals(VISIBLE, a.commentInputView.getVisibility());
        EventBus.getDefault().post(false);
        touch.run();
        assertEquals(2 * GONE, a.commentInputView.getVisibility() + a.letMeSayView.getVisibility());
    }
}

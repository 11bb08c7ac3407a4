/*
 * Robolectric tests for the article text size. dialogLevel uses the size dialog to change the
 * WebBrowser's text zoom and the title size, and checks that the choice carries over to a newly
 * opened article. pinchSteps drives the web view's zoom listener one step at a time.
 */
package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {
    static WebBrowser web(ImageTextDetailActivity a) {
        return a.findViewById(R.id.mNewsContentView);
    }

    static int zoom(ImageTextDetailActivity a) {
        return web(a).getSettings().getTextZoom();
    }

    @Test
    public void dialogLevel() {
        var a = CommentTest.open("1");
        assertEquals(View.VISIBLE, a.textSizeCtl.getVisibility());
        a.textSizeCtl.performClick();
        // Child 3 of the dialog layout is the option expected to set zoom 130 and scale the title
        // by 1.3.
        var large = CommentTest.dialogView().getChildAt(3);
        large.performClick();
        assertEquals(130, zoom(a));
        assertEquals(a.getResources().getDimension(R.dimen.textsize_news_title) * 1.3f, ((TextView) a.findViewById(R.id.mNewsTitle)).getTextSize(), .01);
        // After zoom is changed behind the dialog's back, choosing the same level again must leave
        // it at 100.
        web(a).getSettings().setTextZoom(100);
        large.performClick();
        assertEquals(100, zoom(a));
        // A second article opens at 130, so the chosen level must have been saved.
        assertEquals(130, zoom(CommentTest.open("2")));
    }

    @Test
    public void pinchSteps() {
        var a = CommentTest.open("1");
        var pinch = web(a).zoomTouchListener;
        // Four zoomLarge steps must end at 150, one zoomSmall at 130, and four more zoomSmall
        // steps at 85.
        for (int i = 0; i < 4; i++) pinch.zoomLarge();
        assertEquals(150, zoom(a));
        pinch.zoomSmall();
        assertEquals(130, zoom(a));
        for (int i = 0; i < 4; i++) pinch.zoomSmall();
        assertEquals(85, zoom(a));
    }
}

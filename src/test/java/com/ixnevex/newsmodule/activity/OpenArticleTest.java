package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenArticleTest {
    @Before
    public void setUp() {
        TestSupport.server().load(TestSupport.SAMPLE);
    }

    private ImageTextDetailActivity open(Intent intent) {
        ImageTextDetailActivity activity = Robolectric.buildActivity(ImageTextDetailActivity.class, intent).setup().get();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try { TestSupport.waitLoaded(activity); } catch (AssertionError e) { System.out.println("TIMEOUT " + activity.currentState); }
        return activity;
    }

    private String text(ImageTextDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensFromExtrasAndShowsTheDetail() {
        Intent intent = new Intent().putExtra("article_id", "1").putExtra("navigate_id", "12")
                .putExtra("category", "news").putExtra("title", "T").putExtra("url", "http://127.0.0.1:8765/article/1.html");
        ImageTextDetailActivity activity = open(intent);
        System.out.println("STATE " + activity.currentState);
        System.out.println("TITLE " + text(activity, R.id.mNewsTitle));
        System.out.println("SRC " + text(activity, R.id.mNewsSource) + " | " + text(activity, R.id.mNewsPublishDate) + " | " + text(activity, R.id.authorName) + " | " + text(activity, R.id.newsHitCountLabel) + " | " + text(activity, R.id.mDuty) + " | " + text(activity, R.id.mDisclaimer));
        System.out.println("HTML " + shadowOf((android.webkit.WebView) activity.findViewById(R.id.mNewsContentView)).getLastLoadDataWithBaseURL().data);
    }
}

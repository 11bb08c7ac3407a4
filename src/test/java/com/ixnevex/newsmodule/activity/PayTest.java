/*
 * Checks the paid-article and reward flows of the detail screen against the local server, using
 * helpers from CommentTest and FontSizeTest. openPaid opens article 3, waits for the pay prompt
 * and confirms that the paid text is not yet in the page. It then marks user u1 as paid for goods
 * g3, so a later pay/status request for u1 is answered as bought.
 */
package com.ixnevex.newsmodule.activity;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.pay.GivenMoneyPeopleListAdapter;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * This is the screen under test, set by openPaid or by reward.
     */
    ImageTextDetailActivity a;

    boolean paidShown() {
        // The marker text "420 m" appears in the last HTML loaded into the WebView only once the
        // paid part has been rendered.
        return shadowOf(FontSizeTest.web(a)).getLastLoadDataWithBaseURL().data.contains("420 m");
    }

    void openPaid() {
        a = CommentTest.open("3");
        TestSupport.waitFor(() -> a.paySeeMoreLayout.getVisibility() == VISIBLE);
        assertFalse(paidShown());
        // The mark is added after the prompt is already shown, so the screen's first status answer
        // still carried the price.
        TestSupport.server().markPaid("u1", "g3");
    }

    @Test
    public void paidArticle() {
        openPaid();
        assertEquals("Buy to read the whole article|1.00 Buy this article", a.tvPayTips.getText() + "|" + a.payHowMuch.getText());
        // A failed-payment toast is expected, yet the page still goes on to show the paid text,
        // because the server already holds the mark.
        a.payHowMuch.performClick();
        assertEquals("Payment failed: unpaid", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(this::paidShown);
        var o = a.articleItem.originDataObject;
        // This concatenates to "[][]8": both media arrays are empty and the pay layout is GONE,
        // which has the value 8.
        assertEquals("[][]" + GONE, o.opt("audio_arr") + "" + o.opt("video_arr") + a.paySeeMoreLayout.getVisibility());
    }

    @Test
    public void vipResult() {
        openPaid();
        // A bare ArticleItem is expected to hide the pay layout.
        a.normalPayUtil.judgeShowPayView(new ArticleItem());
        assertEquals(GONE, a.paySeeMoreLayout.getVisibility());
        // -1 is Activity.RESULT_OK. With buyVip set, the screen is expected to reload and reveal
        // the paid text.
        a.onActivityResult(12135, -1, new Intent().putExtra("buyVip", true));
        TestSupport.waitFor(this::paidShown);
    }

    @Test
    public void reward() {
        a = CommentTest.open("7");
        RecyclerView rv = a.findViewById(R.id.giveMoneyPeople);
        // The sample data is expected to hold one giver for article 7.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("- 当前已有 1 人打赏文章 -", ((TextView) a.findViewById(R.id.giveMoneyTitle)).getText() + "");
        ((GivenMoneyPeopleListAdapter) rv.getAdapter()).getData().clear();
        a.findViewById(R.id.giveMoney).performClick();
        // This picks the first amount in the dialog. The server refuses the reward because no paid
        // mark exists for that cps_id.
        CommentTest.dialogView().getChildAt(0).performClick();
        TestSupport.waitFor(() -> "打赏失败".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 1);
    }
}

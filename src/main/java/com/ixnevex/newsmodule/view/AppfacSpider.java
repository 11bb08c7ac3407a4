/*
 * Row showing an article's spider source: name, read count and a follow label. setArticleItem must
 * come before appfac. appfac hides the row when the item has no spider; otherwise it shows the
 * given follow state at once, then asks the server for the real one and replaces the label when
 * the answer arrives.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

/** A spider article's source: name, reads, follow state. */
public class AppfacSpider extends LinearLayout {
    private final TextView name, reads, follow;
    private ArticleItem item;

    public AppfacSpider(Context c, AttributeSet a) {
        super(c, a);
        // Width 0 with weight 1 lets the name take whatever space is left after reads and follow.
        addView(name = new TextView(c), new LayoutParams(0, -2, 1));
        addView(reads = new TextView(c));
        addView(follow = new TextView(c));
        follow.setPadding(24, 0, 0, 0);
    }

    public void setArticleItem(ArticleItem item) { this.item = item; }

    public void appfac(boolean followed) {
        boolean on = item != null && item.getSpider() != null;
        setVisibility(on ? VISIBLE : GONE);
        if (!on) return;
        name.setText(item.getSpider().getName());
        showFollow(followed);
        checkIsAttention();
    }

    public void checkIsAttention() {
        if (item == null || item.getSpider() == null) return;
        // If the request fails, the label keeps the state appfac set, and the error is only
        // printed.
        DataInvokeUtil.getZiMeiTiApi().getAttention(UserInfo.getUserInfo(getContext()).getUserid(), item.getSpider().getName())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(s -> showFollow(new JSONObject(s).optBoolean("attention")), Throwable::printStackTrace);
    }

    public void updateReads(long n) { reads.setText(getContext().getString(R.string.spider_reads, n)); }

    private void showFollow(boolean followed) { follow.setText(followed ? R.string.spider_followed : R.string.spider_follow); }
}

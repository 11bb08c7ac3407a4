/*
 * Shows an article's comments as a vertical list of text rows inside a scroll view. It reads the
 * ArticleItem from the "data" extra and asks the ZiMeiTi API for that article's comments. It then
 * adds one TextView for each entry of the answer's "data" array.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.reslib.util.DataInvokeUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/** Lists the comments of the article in extra "data" as "nickname: content" lines. */
public class CommentActivity extends BaseBackActivity {
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        // The "data" extra is required: without it, item is null and getId() throws.
        ArticleItem item = getIntent().getParcelableExtra("data");
        DataInvokeUtil.getZiMeiTiApi().getComments(item.getId())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(s -> {
                    JSONArray a = new JSONObject(s).optJSONArray("data");
                    // A missing or non-array "data" field gives null, so no rows are added. Each
                    // row reads "nickname: content", and optString turns absent fields into empty
                    // strings.
                    for (int i = 0; a != null && i < a.length(); i++) {
                        JSONObject c = a.getJSONObject(i);
                        TextView t = new TextView(this);
                        t.setPadding(32, 20, 32, 20);
                        t.setText(c.optString("nickname") + ": " + c.optString("content"));
                        list.addView(t);
                    }
                }, e -> { });
    }
}

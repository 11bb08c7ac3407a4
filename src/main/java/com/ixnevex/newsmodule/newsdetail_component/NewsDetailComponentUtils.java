/*
 * Appends one title row for each related item to the given layout. Tapping a row marks the item as
 * coming from a component and opens it through NewsItemClickUtils with the item's own type.
 */
package com.ixnevex.newsmodule.newsdetail_component;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

/** Lists related items under the article; a tap opens one by its type. */
public class NewsDetailComponentUtils {
    public static void addComponentList(LinearLayout root, List<ArticleItem> items, ArticleItem article, Activity a,
            FragmentManager fm, int from, Fragment f) {
        // Rows are appended, not replaced, so calling this twice lists the items twice; an empty
        // list adds nothing.
        for (ArticleItem item : items) {
            TextView tv = new TextView(a);
            tv.setText(item.getTitle());
            tv.setPadding(0, 20, 0, 20);
            tv.setOnClickListener(v -> {
                item.setFromComponent(1);
                NewsItemClickUtils.OpenItemNewsHandle(a, item.getType(), item, null, 0, false, false);
            });
            root.addView(tv);
        }
    }
}

/*
 * Every OpenItemNewsHandle overload funnels into open, which fills one Intent according to the
 * item type and starts it. Type 4 views the item's URL with its title as an extra. Type 2 views
 * one image, picked by imgIndex from the item's image JSON array, and passes the whole array and
 * the index along. Any other type opens ImageTextDetailActivity with the item and the catalog. Any
 * exception is printed, and nothing is started.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;

import org.json.JSONArray;

/** Opens an item: type 4 a web page, 2 its images, others an article. */
public class NewsItemClickUtils {
    /**
     * imgIndex is passed as null, so a type 2 item ends in the catch block and nothing opens.
     */
    public static void OpenItemNewsHandle(Activity a, int t, ArticleItem item, CatalogItem c, int p, boolean b, boolean d) { open(a, t, item, c, new Intent(), null); }

    public static void OpenItemNewsHandle(Activity a, int t, ArticleItem item, CatalogItem c, String imgIndex) { open(a, t, item, c, new Intent(), imgIndex); }

    /**
     * A null Intent is replaced by a fresh one; a passed Intent keeps its existing extras and
     * flags, and open adds to them.
     */
    public static void OpenItemNewsHandle(Activity a, int t, ArticleItem item, CatalogItem c, Intent i, Object[] o) { open(a, t, item, c, i == null ? new Intent() : i, null); }

    private static void open(Activity a, int t, ArticleItem item, CatalogItem c, Intent i, String imgIndex) {
        try {
            if (t == 4) {
                i.setAction(Intent.ACTION_VIEW).setData(Uri.parse(item.getUrl())).putExtra("title", item.getTitle());
            } else if (t == 2) {
                // imgIndex must be a decimal index into the image array; for example, "1" views
                // the src of the second object. A bad index or bad JSON ends in the catch block.
                int n = Integer.parseInt(imgIndex);
                i.setAction(Intent.ACTION_VIEW).setData(Uri.parse(new JSONArray(item.getImage()).getJSONObject(n).optString("src")))
                        .putExtra("images", item.getImage()).putExtra("index", n);
            } else {
                i.setClass(a, ImageTextDetailActivity.class).putExtra("data", item).putExtra("catalog", c);
            }
            a.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

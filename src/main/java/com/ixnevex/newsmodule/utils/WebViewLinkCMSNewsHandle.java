/*
 * Decides whether a link points to an article on the CMS named by R.string.cms_base_url; if so,
 * opens it in ImageTextDetailActivity and returns true. Otherwise returns false.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;

/** Opens links to this CMS's articles in the article screen. */
public class WebViewLinkCMSNewsHandle {
    public static boolean handleCMSNews(String url, Activity a, ArticleItem item, CatalogItem c) {
        try {
            Uri u = Uri.parse(url), base = Uri.parse(a.getString(R.string.cms_base_url));
            // The host must match ignoring case, and the port must match exactly; a missing host
            // or any exception gives false.
            if (!base.getHost().equalsIgnoreCase(u.getHost()) || base.getPort() != u.getPort()) return false;
            String p = "" + u.getPath(), html = ".*/article/(\\d+)\\.html";
            // Takes the id from a path such as /news/article/42.html, giving 42, or else from the
            // articleid query parameter; it must be all digits.
            String id = p.matches(html) ? p.replaceAll(html, "$1") : u.getQueryParameter("articleid");
            if (id == null || !id.matches("\\d+")) return false;
            a.startActivity(new Intent(a, ImageTextDetailActivity.class).putExtra("article_id", id)
                    .putExtra("navigate_id", c == null ? null : c.getCatid()).putExtra("title", ""));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Fills a holder's root ViewGroup with one ad. setAdData clears the container, adds a full-width
 * image and a title text, and makes the container visible. A tap opens the ad through
 * NewsItemClickUtils with type 4.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows an ad's image with its title over it; a tap opens its address. */
public class DetailAdvBaseHolder {
    private final ViewGroup box;

    /**
     * The passed view must be a ViewGroup whose context is an Activity, because both are cast.
     */
    public DetailAdvBaseHolder(View v) { box = (ViewGroup) v; }

    public void setAdData(ArticleItem ad) {
        Context c = box.getContext();
        ImageView iv = new ImageView(c);
        iv.setAdjustViewBounds(true);
        TextView tv = new TextView(c);
        tv.setText(ad.getTitle());
        box.removeAllViews();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; with adjustViewBounds set, the
        // image keeps its aspect ratio.
        box.addView(iv, -1, -2);
        box.addView(tv);
        box.setVisibility(View.VISIBLE);
        box.setOnClickListener(v -> NewsItemClickUtils.OpenItemNewsHandle((Activity) c, 4, ad, null, 0, false, false));
        ImageLoader.getInstance().displayImage(ad.getLogo(), iv);
    }
}

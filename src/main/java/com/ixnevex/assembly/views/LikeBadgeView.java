/*
 * A frame with an icon and a badge TextView pinned to its top-end corner. The icon comes from the
 * XML android:src attribute, and its selected state from the article's isSupport flag. The badge
 * shows the like count only while it is above zero.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;

/** An icon (android:src) with a count badge on its corner. */
public class LikeBadgeView extends FrameLayout {
    private final ImageView badgeImageView;
    private final TextView badgeTextView;

    public LikeBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeImageView = new ImageView(context);
        badgeImageView.setPadding(16, 16, 16, 16);
        // src is read by hand from the android namespace because this view is a FrameLayout, not
        // an ImageView. With no attrs or no src, the icon stays empty.
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) {
            badgeImageView.setImageResource(src);
        }
        badgeTextView = new TextView(context);
        badgeTextView.setTextSize(10);
        badgeTextView.setTextColor(Color.WHITE);
        // The badge gets a fixed background colour with white 10sp text.
        badgeTextView.setBackgroundColor(Color.parseColor("#E53935"));
        // Hidden until setLikeNum or showBadgeText shows it.
        badgeTextView.setVisibility(GONE);
        addView(badgeImageView);
        // Added after the icon so it draws on top of it.
        addView(badgeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setArticleItem(ArticleItem item) {
        // Only isSupport == 1 counts as liked; any other value clears the selected state.
        badgeImageView.setSelected(item.getIsSupport() == 1);
    }

    public void setLikeNum(ArticleItem item) {
        setBadgeText(String.valueOf(item.getSupportCount()));
        // A count of 0 hides the badge, but its text is still set to "0", so a later
        // showBadgeText(true) shows "0".
        showBadgeText(item.getSupportCount() > 0);
    }

    public ImageView getBadgeImageView() {
        return badgeImageView;
    }

    public TextView getBadgeTextView() {
        return badgeTextView;
    }

    public void setBadgeText(String text) {
        badgeTextView.setText(text);
    }

    public void showBadgeText(boolean show) {
        badgeTextView.setVisibility(show ? VISIBLE : GONE);
    }
}

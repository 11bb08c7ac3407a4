/*
 * Connects a stored level index to a zoom percent and a label, all by TYPE ordinal. getWebViewFont
 * turns AppConfig's saved level into a TYPE. setWebViewFont and getWebViewFontLabel index
 * AppConfig.zoomSize and the font_labels array by that same ordinal. Both lists must therefore
 * follow TYPE order and have at least five entries.
 */
package com.ixnevex.reslib.util.infalte;

import android.content.Context;
import android.webkit.WebView;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.newsmodule.R;

/** Text size of the article web view: one TYPE per AppConfig.zoomSize level, saved through AppConfig. */
public class ImgTxtNewsFontControl {
    public enum TYPE { SMALL, NORMAL, LARGE, LARGER, LARGEST }

    public ImgTxtNewsFontControl(Context context) {
    }

    public TYPE getWebViewFont(Context context) {
        // A saved level outside 0..4 throws ArrayIndexOutOfBoundsException here.
        return TYPE.values()[new AppConfig(context).getDetailFontScaleLevel()];
    }

    public void setWebViewFont(WebView webView, TYPE type) {
        webView.getSettings().setTextZoom(AppConfig.zoomSize.get(type.ordinal()));
    }

    public String getWebViewFontLabel(TYPE type, Context context) {
        return context.getResources().getStringArray(R.array.font_labels)[type.ordinal()];
    }
}

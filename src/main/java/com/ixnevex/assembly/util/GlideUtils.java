/*
 * Delegates to Universal Image Loader's singleton. The placeholder is set before the load, so the
 * view never keeps an earlier image while the new one arrives.
 */
package com.ixnevex.assembly.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Loads an image url into an ImageView, showing the placeholder until it arrives or when there is none. */
public class GlideUtils {
    public static void loadUrl(String url, ImageView view, DisplayImageOptions options, Drawable placeholder) {
        view.setImageDrawable(placeholder);
        // A null or empty url starts no load and leaves the placeholder in place.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, view, options);
        }
    }
}

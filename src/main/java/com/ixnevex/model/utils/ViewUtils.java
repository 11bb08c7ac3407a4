/*
 * Builds a GridLayoutManager with the given span count, scrolling vertically or horizontally by
 * the flag, never in reverse layout.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView layout helpers. */
public class ViewUtils {
    public static GridLayoutManager generateRecyclerGridLayoutManager(Context context, boolean vertical, int spanCount) {
        return new GridLayoutManager(context, spanCount, vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
    }
}

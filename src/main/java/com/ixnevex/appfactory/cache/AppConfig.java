/*
 * Persists an index into zoomSize in the "app_config" prefs for the article screen's text size.
 * Reads clamp the index into the list's range.
 */
package com.ixnevex.appfactory.cache;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Arrays;
import java.util.List;

/** App settings in SharedPreferences: the text-size level of the article screen. */
public class AppConfig {
    public static final List<Integer> zoomSize = Arrays.asList(85, 100, 115, 130, 150);
    final SharedPreferences sp;

    public AppConfig(Context context) {
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public int getDetailFontScaleLevel() {
        // The result is clamped to 0..size-1. With no saved value the default 1 picks 100; a
        // stored 9 reads as 4 (150) and a stored -2 reads as 0 (85).
        return Math.max(0, Math.min(zoomSize.size() - 1, sp.getInt("detailFontScaleLevel", 1)));
    }

    public void saveDetailFontScaleLevel(int level) {
        // Stored unchecked, because getDetailFontScaleLevel clamps the value on every read.
        sp.edit().putInt("detailFontScaleLevel", level).apply();
    }
}

/*
 * Writes a display-cutout mode, one of the LAYOUT_IN_DISPLAY_CUTOUT_MODE values, into the window's
 * attributes and applies them again.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Sets the window's display-cutout mode (API 28+). */
public class DisplayCutoutManager {
    private final Activity a;

    public DisplayCutoutManager(Activity a) { this.a = a; }

    public void set(int mode) {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices are skipped.
        if (Build.VERSION.SDK_INT < 28) return;
        WindowManager.LayoutParams p = a.getWindow().getAttributes();
        p.layoutInDisplayCutoutMode = mode;
        a.getWindow().setAttributes(p);
    }
}

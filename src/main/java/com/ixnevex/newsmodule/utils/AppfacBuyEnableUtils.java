/*
 * Shows or hides the pay_see_more_layout view in the activity's current layout, according to
 * enable.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.view.View;

import com.ixnevex.newsmodule.R;

/** Turns the screen's buy views on or off; a paid article's views stay off until its purchase status is known. */
public class AppfacBuyEnableUtils {
    public static void refresh(Activity activity, boolean enable) {
        View payViews = activity.findViewById(R.id.pay_see_more_layout);
        // A layout without that view is left as it is instead of failing.
        if (payViews != null) {
            payViews.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
}

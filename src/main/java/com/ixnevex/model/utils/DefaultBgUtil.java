/*
 * Returns the main colour from the app's server config, read through AppFactoryGlobalConfig for
 * the given context.
 */
package com.ixnevex.model.utils;

import android.content.Context;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/** The app's tint colour. */
public class DefaultBgUtil {
    public static int getTintColor(Context c) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(c).getMainColor();
    }
}

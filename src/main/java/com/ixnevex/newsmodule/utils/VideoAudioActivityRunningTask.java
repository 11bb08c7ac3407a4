/*
 * Static list of activities filled by callers; clearAllVideoTask finishes each one, then empties
 * the list so none is finished twice.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens playing media. */
public class VideoAudioActivityRunningTask {
    public static final List<Activity> VideoActivity = new ArrayList<>();

    public static void clearAllVideoTask() {
        for (Activity a : VideoActivity) a.finish();
        VideoActivity.clear();
    }
}

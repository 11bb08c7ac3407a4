/*
 * Adds the two poster entries to the inherited share grid; they are appended to the end of
 * BaseShareGridData in call order.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;

/** Share grid of the detail screen, with the poster items. */
public class SBShareUtils extends ShareGridDataUtil {
    public static final String SharePoster = "Poster", Save2Phone = "Save to phone";

    /**
     * Each call appends another item, and no check for an existing one is made.
     */
    public void addPosterShareItem() {
        BaseShareGridData.add(new ShareGridItem(SharePoster));
    }

    public void addSavePosterImage() {
        BaseShareGridData.add(new ShareGridItem(Save2Phone));
    }
}

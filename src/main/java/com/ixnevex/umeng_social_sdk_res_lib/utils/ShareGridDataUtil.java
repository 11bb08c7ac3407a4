/*
 * Keeps a mutable list of grid items keyed by their exact label text. initBaseShareGridData clears
 * the list and refills it with eight default labels in a fixed order. CancelCollection is not
 * among them.
 */
package com.ixnevex.umeng_social_sdk_res_lib.utils;

import android.content.Context;

import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import java.util.ArrayList;
import java.util.List;

/** The items of a share grid: platforms, copy link, comment, collection, likes. */
public class ShareGridDataUtil {
    public static final String WeChat = "WeChat", Moments = "Moments", Weibo = "Weibo", QQ = "QQ", CopyLink = "Copy link",
            Comment = "Comment", Collection = "Collect", CancelCollection = "Cancel collect", Likes = "Like";
    public List<ShareGridItem> BaseShareGridData = new ArrayList<>();

    public void initBaseShareGridData(Context context) {
        BaseShareGridData.clear();
        for (String s : new String[]{WeChat, Moments, Weibo, QQ, CopyLink, Comment, Collection, Likes}) BaseShareGridData.add(new ShareGridItem(s));
    }

    /**
     * When no item matches, this returns a new item that is not in the list, so setters called
     * with an absent label change nothing visible.
     */
    ShareGridItem find(String label) {
        for (ShareGridItem i : BaseShareGridData) if (i.label.equals(label)) return i;
        return new ShareGridItem(label);
    }

    public void removeGridItem(String label) {
        // removeIf drops every item with that label, duplicates included.
        BaseShareGridData.removeIf(i -> i.label.equals(label));
    }

    /**
     * Renaming changes the lookup key, so later calls must pass newLabel.
     */
    public void setGridItemLable(String label, String newLabel) {
        find(label).label = newLabel;
    }

    public void setGridItemBadgeViewColor(String label, int color) {
        find(label).badgeColor = color;
    }

    /**
     * selected is true only when isSupport is exactly 1; count is shown as its decimal text.
     */
    public void initLike(String label, int isSupport, long count) {
        ShareGridItem i = find(label);
        i.selected = isSupport == 1;
        i.badgeText = String.valueOf(count);
    }
}

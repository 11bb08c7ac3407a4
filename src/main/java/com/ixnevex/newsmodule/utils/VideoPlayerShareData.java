/*
 * Builds the video player's share menu from the share grid, keeping only items whose label maps to
 * a platform in ShareGridClickUtil.shareMediaMap. A tap in that menu becomes a share through
 * ShareGridClickUtil, with no catalog and no like presenter.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.widget.AdapterView;

import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import java.util.ArrayList;
import java.util.List;

/** The video player's share menu (the share platforms of the share popup) and its share action. */
public class VideoPlayerShareData {
    public List<ShareItem> getShareItem(Activity a) {
        SBShareUtils grid = new SBShareUtils();
        grid.initBaseShareGridData(a);
        List<ShareItem> items = new ArrayList<>();
        for (ShareGridItem i : grid.BaseShareGridData) if (ShareGridClickUtil.shareMediaMap.containsKey(i.label)) items.add(new ShareItem(i.label));
        return items;
    }

    public AdapterView.OnItemClickListener getShareItemClickListener(ArticleItem item, Activity a) {
        // Builds its own list, so tap positions match only if the menu shown came from
        // getShareItem in the same order.
        List<ShareItem> items = getShareItem(a);
        return (p, v, pos, id) -> ShareGridClickUtil.ShareGridClickHandle(items.get(pos).label, item, null, a, null);
    }
}

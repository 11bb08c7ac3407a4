package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.widget.AdapterView;

import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;

import java.util.ArrayList;
import java.util.List;

/** The video player's share menu (empty: the article's own share serves) and its share action. */
public class VideoPlayerShareData {
    public List<ShareItem> getShareItem(Activity a) {
        return new ArrayList<>();
    }

    public AdapterView.OnItemClickListener getShareItemClickListener(ArticleItem item, Activity a) {
        return (p, v, pos, id) -> SocialShareControl.share(a, null, item.getTitle(), item.getSummary(), item.getUrl());
    }
}

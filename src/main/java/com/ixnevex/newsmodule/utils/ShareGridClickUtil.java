/*
 * Maps a tapped share grid label to its action. The first ShareGridClickHandle looks up the label
 * by position and, for the collection labels, toggles collection through CollectionController.
 * Every other label goes to the label-based overload, which copies the link, likes or unlikes, or
 * shares to a platform listed in shareMediaMap. A label matching none of these does nothing.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.model.interfaces.InterfaceCommentSet;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;

import java.util.HashMap;
import java.util.Map;

/** What a tap on a share grid item does. */
public class ShareGridClickUtil {
    /**
     * Maps a label to a share platform name; its keys also decide which grid items
     * VideoPlayerShareData offers in the video player.
     */
    public static Map<String, String> shareMediaMap = new HashMap<>();

    static {
        shareMediaMap.put(SBShareUtils.WeChat, "WEIXIN");
        shareMediaMap.put(SBShareUtils.Moments, "WEIXIN_CIRCLE");
        shareMediaMap.put(SBShareUtils.Weibo, "SINA");
        shareMediaMap.put(SBShareUtils.QQ, "QQ");
    }

    public static void ShareGridClickHandle(CollectionController cc, SBShareUtils data, int i, ArticleItem a, CatalogItem c,
                                            Activity act, NewsLikePresenter p, InterfaceCommentSet s) {
        // i must be a valid index into this same data, or get throws.
        String l = data.BaseShareGridData.get(i).label;
        if (SBShareUtils.Collection.equals(l) || SBShareUtils.CancelCollection.equals(l)) cc.collection();
        else ShareGridClickHandle(l, a, c, act, p);
    }

    public static void ShareGridClickHandle(String l, ArticleItem a, CatalogItem c, Activity act, NewsLikePresenter p) {
        if (SBShareUtils.CopyLink.equals(l)) {
            ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", a.getUrl()));
            ToastUtil.showCustomView(act, "Link copied");
        } else if (SBShareUtils.Likes.equals(l) && p != null) {
            // getIsSupport equal to 1 means the item is already liked, so the tap cancels the
            // like. Signed-out users go to sign-in instead, and the like is left unchanged.
            if (!UserInfo.isLogin(act)) LoginUtils.invokeLogin(act);
            else if (a.getIsSupport() == 1) p.cancel(a);
            else p.like(a);
        } else if (shareMediaMap.containsKey(l)) {
            SocialShareControl.share(act, shareMediaMap.get(l), a.getTitle(), a.getSummary(), a.getUrl());
        }
    }
}

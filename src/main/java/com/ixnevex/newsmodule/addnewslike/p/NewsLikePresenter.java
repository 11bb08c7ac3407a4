/*
 * Presenter for liking. It owns an AddLikeDataInvoke that reports back to itself. Every answer is
 * forwarded to the ILikesNumUpdate view, and a successful answer also updates the optional like
 * badge. isSupport is set from outside, for example by LikeRefreshUtils, and decides whether the
 * badge icon is selected. The static initLikes helpers wire like icons and count texts straight to
 * an AddLikeDataInvoke.
 */
package com.ixnevex.newsmodule.addnewslike.p;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/** Likes an article and reports to the view and the like badge. */
public class NewsLikePresenter implements DataInvokeCallBack<AddLikeDataInvoke.AddLikeDataReciver> {
    public AddLikeDataInvoke addLikeDataInvoke;
    ILikesNumUpdate view;
    LikeBadgeView badge;
    /**
     * 1 means the user has liked. Only setIsSupport changes it; success does not.
     */
    int isSupport;

    public NewsLikePresenter(Context c, ILikesNumUpdate view) {
        this(c, view, null);
    }

    public NewsLikePresenter(Context c, ILikesNumUpdate view, LikeBadgeView badge) {
        this.view = view;
        this.badge = badge;
        addLikeDataInvoke = new AddLikeDataInvoke(c, this);
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void like(ArticleItem item) {
        addLikeDataInvoke.like(item.getId(), false, this);
    }

    public void cancel(ArticleItem item) {
        addLikeDataInvoke.like(item.getId(), true, this);
    }

    public void success(AddLikeDataInvoke.AddLikeDataReciver data) {
        view.updateLikesSuccess(data);
        // The badge is changed only when state is true and a badge was given, and it shows the
        // server's supportCount.
        if (data.state && badge != null) {
            badge.setBadgeText("" + data.supportCount);
            badge.getBadgeImageView().setSelected(isSupport == 1);
        }
    }

    public void fault(Object data) {
        view.updateLikesFault(data);
    }

    public static void initLikes(AddLikeDataInvoke invoke, ImageView[] imgs, TextView[] texts, ArticleItem item, Activity a, boolean b) {
        for (ImageView i : imgs) {
            i.setSelected(item.getIsSupport() == 1);
            i.setOnClickListener(v -> {
                // Logged-out users are sent to login instead. The first icon's selected state
                // decides for all icons: if it is selected and cancelSupport is 1, the tap
                // cancels; otherwise it likes. The answer goes to invoke.callBack.
                if (!UserInfo.isLogin(a)) LoginUtils.invokeLogin(a);
                else invoke.like(item.getId(), imgs[0].isSelected() && AppFactoryGlobalConfig.getAppServerConfigInfo(a).cancelSupport == 1, invoke.callBack);
            });
        }
        for (TextView t : texts) {
            t.setText("" + item.getSupportCount());
            t.setVisibility(TextView.VISIBLE);
        }
    }

    public static void initLikes(AddLikeDataInvoke invoke, ImageView img, TextView text, ArticleItem item, Activity a) {
        initLikes(invoke, new ImageView[]{img}, new TextView[]{text}, item, a, false);
    }
}

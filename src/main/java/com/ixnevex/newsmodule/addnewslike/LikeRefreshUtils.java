/*
 * Fetches the current user's like status for one article and shows it on a set of views.
 * ImageViews get their selected state and TextViews the support count, and the presenter is given
 * the isSupport value. The single INSTANCE holds no state.
 */
package com.ixnevex.newsmodule.addnewslike;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

/** Re-reads the like state of an article and shows it. */
public class LikeRefreshUtils {
    public static final LikeRefreshUtils INSTANCE = new LikeRefreshUtils();

    public void getLikeStatus(Activity a, long id, NewsLikePresenter p, int type, View[] views) {
        DataInvokeUtil.getZiMeiTiApi().getLike(id, UserInfo.getUserInfo(a).getUserid())
                .compose(RxUtils.<String>schedulersTransformer()).subscribe(s -> {
            JSONObject o = new JSONObject(s);
            // An answer without state true changes nothing, the presenter included.
            if (!o.optBoolean("state")) return;
            int su = o.optInt("isSupport");
            for (View v : views) {
                // An icon is selected only when the user has liked (isSupport 1) and the server
                // config allows cancelling (cancelSupport 1). For example, isSupport 1 with
                // cancelSupport 0 leaves it unselected.
                if (v instanceof ImageView) v.setSelected(su == 1 && AppFactoryGlobalConfig.getAppServerConfigInfo(a).cancelSupport == 1);
                else if (v instanceof TextView) ((TextView) v).setText("" + o.optLong("supportCount"));
            }
            p.setIsSupport(su);
        }, Throwable::printStackTrace);
    }
}

/*
 * Reports a read of article id by the current user to the server as a fire-and-forget request; the
 * reply is ignored and errors are printed.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

/** Reports a read of an article to the server. */
public class BehaviorInvoker {
    public BehaviorInvoker(Object callBack) { }

    public void readStatistics(Context c, long id) {
        DataInvokeUtil.getZiMeiTiApi().readBehavior(id, UserInfo.getUserInfo(c).getUserid())
                .compose(RxUtils.schedulersTransformer()).subscribe(s -> { }, Throwable::printStackTrace);
    }
}

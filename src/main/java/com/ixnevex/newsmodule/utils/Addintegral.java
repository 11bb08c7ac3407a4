/*
 * Sends one fire-and-forget request that credits integral to the signed-in user; the reply is
 * discarded and errors are only printed.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;

import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

/** Credits points to the signed-in user for an action. */
public class Addintegral {
    public static void addintegral(Activity a, int type, String isStudy) {
        // With a null activity or a signed-out user, nothing is sent.
        if (a == null || !UserInfo.isLogin(a)) return;
        DataInvokeUtil.getZiMeiTiApi().addIntegral(UserInfo.getUserInfo(a).getUserid(), type, isStudy)
                .compose(RxUtils.schedulersTransformer()).subscribe(s -> { }, Throwable::printStackTrace);
    }
}

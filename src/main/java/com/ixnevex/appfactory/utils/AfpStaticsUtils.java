/*
 * Sends an ad-show report for the item's id and ignores the answer; a failure only prints its
 * stack trace, and the request runs off the main thread through RxUtils.
 */
package com.ixnevex.appfactory.utils;

import com.hqy.admode.IAdResultItem;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

/** Reports a shown ad to the server. */
public class AfpStaticsUtils {
    public static void showStatics(IAdResultItem item) {
        DataInvokeUtil.getZiMeiTiApi().adShow(item.getId())
                .compose(RxUtils.schedulersTransformer()).subscribe(s -> { }, Throwable::printStackTrace);
    }
}

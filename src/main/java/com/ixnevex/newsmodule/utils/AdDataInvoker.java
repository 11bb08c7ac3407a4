/*
 * Loads the video ads for a category and ad type and reports them to one callback: a parsed list
 * goes to success, anything else to fault. Requests are kept in a CompositeDisposable that
 * destory() disposes.
 */
package com.ixnevex.newsmodule.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.reslib.util.DataInvokeUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/** Reads video ads (type 1 start, 2 pause, 3 end). */
public class AdDataInvoker {
    final DataInvokeCallBack<AdDataReciver> cb;
    final CompositeDisposable ds = new CompositeDisposable();

    public AdDataInvoker(DataInvokeCallBack<AdDataReciver> cb) {
        this.cb = cb;
    }

    public void getVideoAd(String catId, String adHost, String tenantId, int type) {
        // Request errors go straight to fault with the Throwable.
        ds.add(DataInvokeUtil.getZiMeiTiApi().getVideoAd(catId, type)
                .compose(RxUtils.<String>schedulersTransformer()).subscribe(this::answer, cb::fault));
    }

    void answer(String s) {
        AdDataReciver r = new AdDataReciver();
        try {
            JSONObject o = JSON.parseObject(s);
            // The list is read only when state is true. A false state, a missing adList or a parse
            // exception leaves adList null, so fault receives the raw answer string.
            if (o.getBooleanValue("state")) r.adList = o.getJSONArray("adList").toJavaList(AdDataReciver.AdvItemX.class);
        } catch (Exception e) {
        }
        if (r.adList == null) cb.fault(s);
        else cb.success(r);
    }

    public void destory() {
        ds.dispose();
    }

    public static class AdDataReciver {
        public List<AdvItemX> adList;

        public static class AdvItemX extends AdItem {
        }
    }
}

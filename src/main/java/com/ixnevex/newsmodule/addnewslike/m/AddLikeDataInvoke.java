/*
 * Model for liking. like() sends a like or a cancel for an article and the current user, parses
 * the JSON answer with fastjson into AddLikeDataReciver, and hands it to the given callback. Every
 * request is added to one CompositeDisposable, which destory() disposes.
 */
package com.ixnevex.newsmodule.addnewslike.m;

import android.content.Context;

import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.reslib.util.DataInvokeUtil;

import com.alibaba.fastjson.JSON;

import io.reactivex.disposables.CompositeDisposable;

/** Sends likes and cancels to the server. */
public class AddLikeDataInvoke {
    public static class AddLikeDataReciver {
        public boolean state;
        public long supportCount;
        public int isSupport;
    }

    public DataInvokeCallBack<AddLikeDataReciver> callBack;
    Context c;
    CompositeDisposable d = new CompositeDisposable();

    public AddLikeDataInvoke(Context c, DataInvokeCallBack<AddLikeDataReciver> callBack) {
        this.c = c;
        this.callBack = callBack;
    }

    public void like(long id, boolean cancel, DataInvokeCallBack<AddLikeDataReciver> cb) {
        // A cancel is sent as 1 and a plain like as 0. Request errors go to cb.fault with the
        // Throwable.
        d.add(DataInvokeUtil.getZiMeiTiApi().like(id, UserInfo.getUserInfo(c).getUserid(), cancel ? 1 : 0)
                .compose(RxUtils.<String>schedulersTransformer())
                .subscribe(s -> cb.success(JSON.parseObject(s, AddLikeDataReciver.class)), cb::fault));
    }

    public void destory() {
        d.dispose();
    }
}

/*
 * Keeps a local collected flag for one article in step with the server. checkCollection reads the
 * state and always reports it through onCollectionStatus, even when the request fails. collection
 * sends a toggle request and, on success, stores the server's new flag and reports it through
 * onCollectionOk; errors go through onCollectionErr. Call checkCollection first so that collected
 * holds the server value before any toggle.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

/** Reads and toggles the collected state of an article at the server. */
public class CollectionController {
    public interface CollectStatusListener {
        void onCollectionStatus(boolean isCollected);
        void onCollectionOk(boolean isCollected, String text);
        void onCollectionErr(String text);
    }

    Context c;
    ArticleItem item;
    CollectStatusListener l;
    VideoPlayer player;
    /**
     * Starts false and changes only when a server reply has state true.
     */
    boolean collected;

    public CollectionController(Context c, CatalogItem catalog, ArticleItem item, CollectStatusListener l) {
        this.c = c;
        this.item = item;
        this.l = l;
    }

    public void checkCollection() {
        DataInvokeUtil.getZiMeiTiApi().getCollection(item.getId(), UserInfo.getUserInfo(c).getUserid())
                .compose(RxUtils.<String>schedulersTransformer()).subscribe(s -> {
            JSONObject o = new JSONObject(s);
            // When state is false, or the request fails, the previous value is reported unchanged.
            if (o.optBoolean("state")) collected = o.optBoolean("collected");
            if (l != null) l.onCollectionStatus(collected);
        }, e -> {
            if (l != null) l.onCollectionStatus(collected);
        });
    }

    public void collection() {
        // Signed-out users are sent to the sign-in screen, and the listener gets "login" as the
        // error text.
        if (!UserInfo.isLogin(c)) {
            LoginUtils.invokeLogin(c);
            err("login");
            return;
        }
        // The current flag is sent as 1 or 0, so the request relies on collected already matching
        // the server.
        DataInvokeUtil.getZiMeiTiApi().collect(item.getId(), UserInfo.getUserInfo(c).getUserid(), collected ? 1 : 0)
                .compose(RxUtils.<String>schedulersTransformer()).subscribe(s -> {
            JSONObject o = new JSONObject(s);
            if (!o.optBoolean("state")) {
                err(o.optString("message", "failed"));
                return;
            }
            collected = o.optBoolean("collected");
            if (l != null) l.onCollectionOk(collected, collected ? "Collected" : "Collection cancelled");
        }, e -> err("failed"));
    }

    void err(String t) {
        if (l != null) l.onCollectionErr(t);
    }

    public boolean isCollected() {
        return collected;
    }

    public void setVideoPlayer(VideoPlayer p) {
        player = p;
    }
}

/*
 * Runs three blocking API calls in order on one new thread and posts each result to the default
 * EventBus, tagged with the caller's timeStamp so a screen can match answers to its request. The
 * ad and reads calls run only when the detail succeeded. dispose() stops further posts but does
 * not stop the thread or a call already under way.
 */
package com.ixnevex.model.eventbus.control;

import android.text.TextUtils;

import com.hqy.admode.ssp.bean.SSPAdModel;
import com.ixnevex.model.eventbus.event.AdEvent;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches an article's detail on a background thread and posts, each with the request's time stamp: the detail
 * (sticky), then the detail ad, then the reads count last.
 */
public class NormalNewsDetailControl {
    /**
     * volatile so the worker thread sees a dispose() called from another thread.
     */
    private volatile boolean disposed;

    public void getDetail(long id, String catId, String userId, Object timeStamp) {
        new Thread(() -> {
            DataInvokeUtil.ZiMeiTiApi api = DataInvokeUtil.getZiMeiTiApi();
            ArticleItemReciver detail = new ArticleItemReciver();
            detail.otherData = timeStamp;
            try {
                // blockingFirst waits on this worker thread for the first answer; an error in the
                // call is thrown here and caught below.
                JSONObject answer = new JSONObject(api.getDetail(id, catId, userId).blockingFirst());
                JSONObject data = answer.optJSONObject("data");
                // A false state or missing data leaves state false and articleItem null.
                if (answer.optBoolean("state") && data != null) {
                    detail.articleItem = ArticleItem.fromJson(data);
                    detail.components = new ArrayList<>();
                    JSONArray components = answer.optJSONArray("components");
                    // A missing components array leaves the list empty rather than null.
                    for (int i = 0; components != null && i < components.length(); i++) {
                        detail.components.add(ArticleItem.fromJson(components.getJSONObject(i)));
                    }
                    detail.state = true;
                }
            } catch (Exception e) {
                // Any network or JSON error ends here, even after articleItem was set, so state
                // false always means the detail is unusable.
                detail.state = false;
            }
            // Once disposed nothing is posted, not even a failure.
            if (disposed) return;
            // Posted sticky, so a subscriber that registers later still gets the latest detail.
            EventBus.getDefault().postSticky(detail);
            if (!detail.state) return;
            // Without a catId the ad request uses the article's own catalog id; articleItem is
            // non-null here because state is true.
            String adCatId = TextUtils.isEmpty(catId) ? detail.articleItem.getCatalogId() : catId;
            try {
                JSONObject answer = new JSONObject(api.getDetailAd(adCatId).blockingFirst());
                JSONArray results = answer.optJSONArray("adResults");
                // A false state or an empty or missing adResults array posts no AdEvent at all.
                if (answer.optBoolean("state") && results != null && results.length() > 0) {
                    SSPAdModel model = new SSPAdModel();
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject ad = results.getJSONObject(i);
                        model.getAdResults().add(new SSPAdModel.AdResult(ad.optString("id"), ad.optString("adTitle"),
                                ad.optString("clickJumpUrl"), ad.optString("srcUrl")));
                    }
                    // disposed is checked again after each slow call, since dispose may arrive
                    // while a call blocks.
                    if (!disposed) EventBus.getDefault().post(new AdEvent<>(model, timeStamp));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reads count is fetched even when the ad request failed.
            ReadDataReciver reads = new ReadDataReciver();
            reads.otherData = timeStamp;
            try {
                JSONObject answer = new JSONObject(api.getReads(id).blockingFirst());
                reads.state = answer.optBoolean("state");
                reads.reads = answer.optLong("reads");
                reads.virtualIncrement = answer.optLong("virtualIncrement");
            } catch (Exception e) {
                // On failure the reads answer is still posted, with state false.
                reads.state = false;
            }
            if (!disposed) EventBus.getDefault().post(reads);
        }).start();
    }

    public void dispose() {
        disposed = true;
    }
}

/*
 * Lays native VideoPlayer views over placeholder divs in an article WebView. The parse methods
 * rewrite the jsoup document, replacing each appvideo or appaudio tag with a sized div that is
 * paired with media from the item's video_arr or audio_arr. Then, on the UI thread,
 * resizeNativeControl gives each div a player in floatPlayerContainer and places it at the div's
 * page rectangle as measured by JavaScript. The page can ask for a new layout through
 * MJavaScriptInterface. destory releases the EventBus registration and the players.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.VideoPlayObj;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** Native players laid over the article's video/audio placeholders. */
public class WebViewInsertHandle {
    /**
     * playerTop is the y of videoPlayer in the container, or -1 when it is not placed; place adds
     * scrollY, which callers keep current, to every y.
     */
    public int playerTop = -1, scrollY;
    public VideoPlayer videoPlayer;
    public AbsoluteLayout floatPlayerContainer;
    final Activity act;
    final WebView web;
    ArticleItem item;
    /**
     * Both maps are keyed by div id, such as appvideo0, and keep insertion order; players keeps
     * one view per id.
     */
    final Map<String, VideoPlayObj> items = new LinkedHashMap<>();
    final Map<String, VideoPlayer> players = new LinkedHashMap<>();
    boolean handPause;

    public WebViewInsertHandle(Activity act, ArticleItem item, CatalogItem catalog, WebBrowser web) {
        this.act = act;
        this.web = web;
        videoPlayer = new VideoPlayer(act);
        this.item = item;
        EventBus.getDefault().register(this);
    }

    /** The page asks through MJavaScriptInterface to lay the players again, e.g. when an image has loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResizeAsked(WebView asking) {
        // Every registered handler receives every posted WebView, so only posts from its own web
        // are acted on.
        if (asking == web) resizeNativeControl();
    }

    public boolean haveVideoArray(ArticleItem item) {
        // Also stores item for the later parse calls, so this check should come before parsing.
        return arr(this.item = item, "video_arr").length() > 0;
    }

    public boolean haveAudioArray(ArticleItem item) {
        return arr(this.item = item, "audio_arr").length() > 0;
    }

    static JSONArray arr(ArticleItem item, String key) {
        JSONArray a = item == null || item.originDataObject == null ? null : item.originDataObject.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public void parseHTMLVideoNode(Document doc) {
        // padding-top:56.25% makes the div's height 9/16 of its width, the same ratio
        // resizeNativeControl gives video players.
        parse(doc, "appvideo", "video_arr", "padding-top:56.25%");
    }

    public void parseHTMLAudioNode(Document doc) {
        parse(doc, "appaudio", "audio_arr", "height:60px");
    }

    void parse(Document doc, String tag, String key, String style) {
        JSONArray arr = arr(item, key);
        Map<String, VideoPlayObj> m = new LinkedHashMap<>();
        Elements nodes = doc.getElementsByTag(tag);
        // Runs for whichever is larger, the tag count or the JSON entry count: with 2 tags and 3
        // entries, ids 0 and 1 replace the tags and id 2 is appended to body.
        for (int i = 0; i < Math.max(nodes.size(), arr.length()); i++) {
            Element e = i < nodes.size() ? nodes.get(i) : null, d = new Element("div").attr("id", tag + i).attr("style", "width:100%;" + style);
            if (e != null) e.replaceWith(d);
            else doc.body().appendChild(d);
            JSONObject o = arr.optJSONObject(i);
            o = o == null ? new JSONObject() : o;
            JSONArray lines = VideoAddressGet.getAddress(o);
            // The first entry of lines is used when it exists; otherwise the entry itself supplies
            // url and title. A missing url falls back to the tag's src, or to "" for an appended
            // div.
            JSONObject l = lines == null || lines.length() == 0 ? o : lines.optJSONObject(0);
            VideoPlayObj p = new VideoPlayObj();
            VideoPlayObj.VideoLineItem li = new VideoPlayObj.VideoLineItem();
            p.setTitle(o.optString("title"));
            li.setAddress(l.optString("url", e == null ? "" : e.attr("src")));
            li.setQuality(l.optString("title"));
            p.getMediaItem().add(li);
            m.put(tag + i, p);
        }
        // The maps are changed only on the UI thread; this tag's old ids are removed first, so a
        // reparse that finds fewer nodes leaves no stale items.
        act.runOnUiThread(() -> {
            items.keySet().removeIf(k -> k.startsWith(tag));
            items.putAll(m);
            resizeNativeControl();
        });
    }

    public void resizeNativeControl() {
        // The container is looked up once from the WebView's root view; without it, nothing is
        // laid out.
        if (floatPlayerContainer == null) floatPlayerContainer = web.getRootView().findViewById(R.id.floatPlayerContainer);
        if (floatPlayerContainer == null) return;
        int w = web.getWidth();
        for (Map.Entry<String, VideoPlayObj> e : items.entrySet()) {
            String id = e.getKey();
            boolean video = id.startsWith("appvideo");
            // The first video id reuses the constructor's videoPlayer, while later videos and all
            // audio get new players; an id that already has a player keeps it.
            VideoPlayer p = players.computeIfAbsent(id, k -> video && !players.containsValue(videoPlayer) ? videoPlayer : new VideoPlayer(act));
            p.getMediaObjs().clear();
            p.addMediaObjs(e.getValue());
            // Size before measuring: at width 1080, a video gets 1080x607 and audio 1080x180, at
            // 0,0.
            if (p.getParent() == null) floatPlayerContainer.addView(p, new AbsoluteLayout.LayoutParams(w, video ? w * 9 / 16 : w / 6, 0, 0));
            // Returns the div's left, page top, width and height times devicePixelRatio,
            // truncated; a 360 px wide div at ratio 3 gives 1080. The answer arrives later, so
            // place corrects playerTop.
            web.evaluateJavascript("(r=>[r.left,r.top+scrollY,r.width,r.height].map(x=>x*devicePixelRatio|0))(document.getElementById('"
                    + id + "').getBoundingClientRect())", v -> place(p, v));
        }
        playerTop = players.containsValue(videoPlayer) ? ((AbsoluteLayout.LayoutParams) videoPlayer.getLayoutParams()).y : -1;
    }

    void place(VideoPlayer p, String v) {
        try {
            JSONArray a = new JSONArray(v);
            int[] wl = new int[2], cl = new int[2];
            web.getLocationInWindow(wl);
            floatPlayerContainer.getLocationInWindow(cl);
            // Converts a page y to a container y: the WebView's window offset, minus the
            // container's, plus scrollY and the div's top.
            int y = wl[1] - cl[1] + scrollY + a.getInt(1);
            p.setLayoutParams(new AbsoluteLayout.LayoutParams(a.getInt(2), a.getInt(3), wl[0] - cl[0] + a.getInt(0), y));
            if (p == videoPlayer) playerTop = y;
        } catch (Exception e) {
        }
    }

    /**
     * Always returns true, so removeIf in destory stops and removes every player.
     */
    boolean drop(VideoPlayer p) {
        p.stop();
        floatPlayerContainer.removeView(p);
        return true;
    }

    public boolean isFullScreen() {
        return players.values().stream().anyMatch(VideoPlayer::isFullScreen);
    }

    public void toggleFullScreen() {
        for (VideoPlayer p : players.values()) if (p.isFullScreen()) p.toggleFullScreen();
    }

    public void setIsHandModePause(boolean b) {
        handPause = b;
    }

    public boolean isHandModePause() {
        return handPause;
    }

    public void onPause() {
        players.values().forEach(VideoPlayer::pause);
    }

    public void onResume() {
        players.values().forEach(VideoPlayer::resume);
    }

    /**
     * Unregisters first so no resize comes in during teardown; players exist only after
     * floatPlayerContainer was found, so drop can use it.
     */
    public void destory() {
        EventBus.getDefault().unregister(this);
        players.values().removeIf(this::drop);
    }
}

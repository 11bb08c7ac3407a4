/** Stand-in for the video player SDK (a renderer that cannot be had): keeps media, ad, play and full-screen state; calls listeners as a player would. */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.cloud.ijkplayersdk.video.inter.OnPlayerListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer extends FrameLayout {
    public boolean isHandModePause, pagePause, fullScreenAdd2WindowContentLayer, fullScreenEnable, shareBtnVisible = true;
    public List<ShareItem> shareItems = new ArrayList<>();
    public View controlBarViewControl;
    public final List<AdItem> adStart = new ArrayList<>(), adEnd = new ArrayList<>();
    public AdItem pauseAd;
    final List<Object> media = new ArrayList<>();
    boolean playing, wasPlaying, full;
    OnPlayerListener l = new OnPlayerListener() { };
    AdCliclkListenter adListener;
    AdapterView.OnItemClickListener shareListener;

    public VideoPlayer(Context c) {
        this(c, null);
    }

    public VideoPlayer(Context c, AttributeSet a) {
        super(c, a);
        addView(controlBarViewControl = new View(c));
    }

    public List<Object> getMediaObjs() {
        return media;
    }

    public void addMediaObjs(Object o) {
        media.add(o);
    }

    public void addAdstartItem(List<? extends AdItem> ads) {
        adStart.addAll(ads);
    }

    public void addAdEndItem(List<? extends AdItem> ads) {
        adEnd.addAll(ads);
    }

    public void showAdPausevertiseView(AdItem a) {
        pauseAd = a;
    }

    public void clickAd(AdItem a) {
        if (adListener != null) adListener.OnAdCliclkListenter(a.url, true, a);
    }

    public void clickShare(int position) {
        if (shareListener != null) shareListener.onItemClick(null, null, position, position);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = !media.isEmpty();
        if (playing) l.onPrepared(0);
    }

    public void pause() {
        wasPlaying |= playing;
        playing = false;
        l.onpause(0);
    }

    public void resume() {
        playing |= wasPlaying;
        wasPlaying = pagePause = false;
    }

    public void stop() {
        playing = wasPlaying = false;
    }

    public void complete() {
        playing = false;
        l.oncomplete(0);
    }

    public boolean isFullScreen() {
        return full;
    }

    public void toggleFullScreen() {
        full = !full;
        l.ontoggleFullScreen(0, full);
    }

    public void toggleFullScreenEnable(boolean b) {
        fullScreenEnable = b;
    }

    public void setAdCliclkListenter(AdCliclkListenter a) {
        adListener = a;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        l = listener;
    }

    public void setShareOnItemClick(AdapterView.OnItemClickListener s) {
        shareListener = s;
    }

    public void setAdStartTotalTime() { }

    public void setAdEndTotalTime() { }

    public void adResume() { }

    public void setNonWifiTipsMainColor(int color) { }

    public void hideLoadingView() { }

    public void hideButtonBack() { }

    public void hideVideoTitle() { }

    public void setControlanthologyEnable(boolean b) { }

    public void setControlProgrammeEnable(boolean b) { }

    public void setShareItemData(List<ShareItem> items) {
        shareItems = items;
    }

    public void setShareBtnVisible(boolean b) {
        shareBtnVisible = b;
    }

    public void onUnregisterReceiver() { }
}

/*
 * Started service that plays one audio stream. Action 1 releases any current player, records the
 * url and prepares a new MediaPlayer that starts once ready; action 4 only stops. The static
 * playing field holds the current url, or null after a stop.
 */
package com.ixnevex.newsmodule.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/** Plays audio ("Action" 1, "url"), stops it ("Action" 4); playing = its url. */
public class AudioVodPlayService extends Service {
    public static String playing;
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public int onStartCommand(Intent i, int flags, int id) {
        // A null intent or a missing action gives 0, which does nothing.
        int a = i == null ? 0 : i.getIntExtra("Action", 0);
        if (a == 1 || a == 4) stop();
        if (a == 1) {
            mark(i.getStringExtra("url"));
            try {
                (player = new MediaPlayer()).setOnPreparedListener(MediaPlayer::start);
                player.setDataSource(i.getStringExtra("url"));
                player.prepareAsync();
            } catch (Exception e) {
            }
        }
        return START_NOT_STICKY;
    }

    void stop() {
        if (player != null) player.release();
        player = null;
        mark(null);
    }

    void mark(String url) {
        playing = url;
    }
}

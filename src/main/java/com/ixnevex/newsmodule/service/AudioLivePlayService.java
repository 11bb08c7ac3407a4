/*
 * Records the playing url in its own static field, leaving AudioVodPlayService.playing untouched.
 */
package com.ixnevex.newsmodule.service;

/** Plays live audio like AudioVodPlayService. */
public class AudioLivePlayService extends AudioVodPlayService {
    public static String playing;

    @Override
    void mark(String url) {
        playing = url;
    }
}

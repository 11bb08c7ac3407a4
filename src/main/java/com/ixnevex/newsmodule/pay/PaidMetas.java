/*
 * Read-only view of the paid JSON: content defaults to an empty string, audio and video to "[]",
 * and a null object counts as empty.
 */
package com.ixnevex.newsmodule.pay;

import org.json.JSONObject;

/** Paid part of an article: HTML content, audio and video lists as JSON array texts. */
public class PaidMetas {
    JSONObject p;

    public PaidMetas(JSONObject paid) {
        p = paid == null ? new JSONObject() : paid;
    }

    public String getContent() {
        return p.optString("content");
    }

    public String getAudio() {
        return p.optString("audio", "[]");
    }

    public String getVideo() {
        return p.optString("video", "[]");
    }
}

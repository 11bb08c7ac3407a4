/*
 * Returns video's "lines" array, or null when video is null or has no such array.
 */
package com.ixnevex.newsmodule.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** The lines of a video JSON. */
public class VideoAddressGet {
    public static JSONArray getAddress(JSONObject video) {
        return video == null ? null : video.optJSONArray("lines");
    }
}

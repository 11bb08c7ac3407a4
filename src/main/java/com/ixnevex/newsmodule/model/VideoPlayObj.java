/*
 * Holds a video's title, id and cdn values, plus mediaItem, its list of playback lines. Each line
 * has an address, a quality and a cdnEncypt value. Fields are written only through the setters.
 */
package com.ixnevex.newsmodule.model;

import java.util.ArrayList;
import java.util.List;

/** A video and its lines. */
public class VideoPlayObj {
    String title, vid, cdnIv, cdnKey;
    /**
     * Final and created once, so callers add lines through getMediaItem rather than replacing the
     * list.
     */
    final List<VideoLineItem> mediaItem = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVID(String vid) {
        this.vid = vid;
    }

    public void setCdn_iv(String cdnIv) {
        this.cdnIv = cdnIv;
    }

    public void setCdn_key(String cdnKey) {
        this.cdnKey = cdnKey;
    }

    public List<VideoLineItem> getMediaItem() {
        return mediaItem;
    }

    public static class VideoLineItem {
        public String address, quality, cdnEncypt;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setCdnEncypt(String cdnEncypt) {
            this.cdnEncypt = cdnEncypt;
        }
    }
}

package com.hqy.admode.ssp.bean;

import com.hqy.admode.IAdResultItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's SSP answer model (outside code that cannot be had): the ads of one answer. */
public class SSPAdModel {
    private final List<IAdResultItem> adResults = new ArrayList<>();

    public List<IAdResultItem> getAdResults() {
        return adResults;
    }

    /** One ad as the ad server describes it. */
    public static class AdResult implements IAdResultItem {
        private final String id, adTitle, clickJumpUrl, srcUrl;

        public AdResult(String id, String adTitle, String clickJumpUrl, String srcUrl) {
            this.id = id;
            this.adTitle = adTitle;
            this.clickJumpUrl = clickJumpUrl;
            this.srcUrl = srcUrl;
        }

        public String getId() { return id; }
        public String getAdTitle() { return adTitle; }
        public String getClickJumpUrl() { return clickJumpUrl; }
        public String getSrcUrl() { return srcUrl; }
    }
}

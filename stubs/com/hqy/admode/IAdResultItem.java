package com.hqy.admode;

/** Stand-in for the ad SDK's ad result type (outside code that cannot be had): one ad of an answer. */
public interface IAdResultItem {
    String getId();

    String getAdTitle();

    String getClickJumpUrl();

    String getSrcUrl();
}

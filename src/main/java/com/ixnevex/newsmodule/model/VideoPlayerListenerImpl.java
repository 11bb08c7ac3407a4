package com.ixnevex.newsmodule.model;

import com.ixnevex.cloud.ijkplayersdk.video.inter.OnPlayerListener;

/** A no-op player listener. */
public class VideoPlayerListenerImpl implements OnPlayerListener {
}

/** Stand-in for the video player SDK (a renderer that cannot be had): player callbacks. */
package com.ixnevex.cloud.ijkplayersdk.video.inter;

public interface OnPlayerListener {
    default void onPrepared(int position) {
    }

    default void onpause(int position) {
    }

    default void oncomplete(int position) {
    }

    default void ontoggleFullScreen(int position, boolean mode) {
    }
}

/** Stand-in for the video player SDK (a renderer that cannot be had): a video ad. */
package com.ixnevex.cloud.ijkplayersdk.obj;

public class AdItem {
    public String id, title, url, image;
    public int duration;
    public boolean canClose;

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }
}

/** Stand-in for the video player SDK (a renderer that cannot be had): a share menu entry. */
package com.ixnevex.cloud.ijkplayersdk.obj;

public class ShareItem {
    public final String label;

    public ShareItem(String label) {
        this.label = label;
    }
}

/** Stand-in for the video player SDK (a renderer that cannot be had): told of a tapped ad. */
package com.ixnevex.cloud.ijkplayersdk.video.inter;

import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;

public interface AdCliclkListenter {
    void OnAdCliclkListenter(String adUrl, boolean showTitleBar, AdItem adItem);
}

/*
 * A WebView that turns each pinch into at most one zoomLarge or zoomSmall call. The span when the
 * gesture begins is kept in span and compared with the span when it ends. Touches still go on to
 * the WebView, so its own handling runs alongside.
 */
package com.ixnevex.model.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Article WebView: each two-finger pinch is one zoom step. */
public class WebBrowser extends WebView {
    public interface ZoomTouchListener {
        void zoomLarge();

        void zoomSmall();
    }

    public ZoomTouchListener zoomTouchListener;
    /**
     * Set in onScaleBegin and read only in onScaleEnd of the same gesture.
     */
    private float span;
    private final ScaleGestureDetector scale;

    public WebBrowser(Context c) { this(c, null); }

    public WebBrowser(Context c, AttributeSet a) {
        super(c, a);
        scale = new ScaleGestureDetector(c, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                span = d.getCurrentSpan();
                // Returning true keeps the detector tracking, so onScaleEnd is called later.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                // Fingers moving from 200px apart to 300px give 1.5 and call zoomLarge; ending at
                // 190px gives 0.95, within the 10% dead zone, so nothing is called.
                float f = d.getCurrentSpan() / span;
                if (zoomTouchListener == null || Math.abs(f - 1) < .1f) return;
                if (f > 1) zoomTouchListener.zoomLarge();
                else zoomTouchListener.zoomSmall();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With two or more fingers down, parent views are asked not to take the gesture away.
        if (e.getPointerCount() > 1) requestDisallowInterceptTouchEvent(true);
        // Every event reaches the detector before the WebView's own handling.
        scale.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    public void onActivityResult(int req, int res, Intent data) { }

    public static class WebChrome extends WebChromeClient {
        public WebChrome(Activity a, WebView w) { }
    }

    public static class WebClient extends WebViewClient {
        public WebClient(Activity a, WebView w) { }
    }
}

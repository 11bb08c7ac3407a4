/*
 * Flows its children left to right and starts a new row when the next visible child would pass the
 * right padding. One pass, rows(), serves both measuring (place false, which only sums height) and
 * layout (place true, which also positions children). Both passes therefore wrap at the same
 * points. Children and rows are spaced by gap pixels.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out in rows, wrapping when a row is full. */
public class WrapLinearLayout extends ViewGroup {
    private final int gap = 16;

    public WrapLinearLayout(Context c, AttributeSet a) { super(c, a); }

    @Override
    protected void onMeasure(int ws, int hs) {
        measureChildren(ws, hs);
        // An UNSPECIFIED width becomes Integer.MAX_VALUE, so nothing ever wraps and all children
        // share one row.
        int w = MeasureSpec.getMode(ws) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(ws);
        setMeasuredDimension(getDefaultSize(0, ws), resolveSize(rows(w, false) + getPaddingBottom(), hs));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { rows(r - l, true); }

    private int rows(int width, boolean place) {
        int l = getPaddingLeft(), x = l, y = getPaddingTop(), h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            if (c.getVisibility() == GONE) continue;
            // The x > l test keeps at least one child in every row, even one wider than the row,
            // so a row is never empty. Example: width 200, no padding, children 90 wide: 0..90,
            // then 106..196, and the third (212+90 > 200) wraps.
            if (x > l && x + w > width - getPaddingRight()) {
                x = l;
                y += h + gap;
                h = 0;
            }
            if (place) c.layout(x, y, x + w, y + ch);
            x += w + gap;
            h = Math.max(h, ch);
        }
        // This is the bottom of the last row, including top padding but not bottom padding, which
        // onMeasure adds.
        return y + h;
    }
}

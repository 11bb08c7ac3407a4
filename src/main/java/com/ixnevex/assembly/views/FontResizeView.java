/*
 * Builds one equal-width button per zoomSize entry, labelled from font_labels. A tap marks that
 * button and passes its index to the listener, and attaching marks the level saved in AppConfig.
 * Saving a new level is left to the listener.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.newsmodule.R;

/** Row of text-size buttons, one per AppConfig.zoomSize level, the current level marked. */
public class FontResizeView extends LinearLayout {
    public interface OnFontChangeListener {
        void onFontChange(int level);
    }

    public FontResizeView(Context context, OnFontChangeListener listener) {
        super(context);
        // font_labels needs at least as many items as zoomSize, or labels[i] throws.
        String[] labels = context.getResources().getStringArray(R.array.font_labels);
        for (int i = 0; i < AppConfig.zoomSize.size(); i++) {
            final int level = i;
            Button b = new Button(context);
            b.setText(labels[i]);
            b.setOnClickListener(v -> {
                mark(level);
                listener.onFontChange(level);
            });
            // Width 0 with weight 1 splits the row evenly among the buttons; -2 is wrap-content
            // height.
            addView(b, new LayoutParams(0, -2, 1));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mark(new AppConfig(getContext()).getDetailFontScaleLevel());
    }

    void mark(int level) {
        for (int i = 0; i < getChildCount(); i++) {
            Button b = (Button) getChildAt(i);
            b.setSelected(i == level);
            // The chosen button is fully opaque and the others half transparent; every other level
            // is unselected.
            b.setAlpha(i == level ? 1f : .5f);
        }
    }
}

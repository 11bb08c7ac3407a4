/*
 * Dialog whose whole content is a new FontResizeView, so font changes go straight to the given
 * listener.
 */
package com.ixnevex.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import com.ixnevex.assembly.views.FontResizeView;

/** Dialog holding a FontResizeView. */
public class FontResizeDialog extends Dialog {
    public FontResizeDialog(Context context, FontResizeView.OnFontChangeListener listener) {
        super(context);
        setContentView(new FontResizeView(context, listener));
    }
}

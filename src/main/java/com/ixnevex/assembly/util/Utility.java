/*
 * Three static helpers: a findViewById that needs no cast at the call site, a tinted drawable, and
 * a resource id looked up by name in the app's own package.
 */
package com.ixnevex.assembly.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

/** Small view and resource helpers. */
public class Utility {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        // The cast is unchecked, so a wrong T fails with a ClassCastException where the caller
        // assigns the result.
        return (T) parent.findViewById(id);
    }

    public static Drawable tintDrawable(int color, Drawable drawable) {
        // mutate() comes first so the tint doesn't reach other drawables that share the same
        // constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static int getResId(Context context, String name, String type) {
        // Returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

/*
 * Bottom popup with a four-column grid of share items and, in poster mode, a poster image above
 * it. updateData paints a 720x1080 poster from the bean and the article. save writes the poster as
 * a PNG once and caches the file, which saveImage shows in a toast and shareImage hands to
 * SocialShareControl. A tap goes to the listener and then closes the popup unless clickDismiss is
 * false.
 */
package com.ixnevex.newsmodule.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.PosterShareBean;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** Share popup: a grid of share items, in poster mode under a poster of the article. */
public class PosterShareGridPop extends PopupWindow {
    /**
     * Read after the listener runs, so the listener can change it for the current tap.
     */
    public boolean clickDismiss = true;
    Activity a;
    ImageView posterView;
    GridView grid;
    AdapterView.OnItemClickListener listener;
    Bitmap poster;
    /**
     * Cached PNG of the current poster; updateData clears it so the next save writes the new
     * poster.
     */
    File file;

    public PosterShareGridPop(Activity a) {
        super(a);
        this.a = a;
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        posterView = new ImageView(a);
        root.addView(posterView, -1, a.getResources().getDisplayMetrics().heightPixels / 2);
        setPosterShareMode(false);
        grid = new GridView(a);
        grid.setNumColumns(4);
        grid.setOnItemClickListener((parent, v, p, id) -> {
            if (listener != null) listener.onItemClick(parent, v, p, id);
            if (clickDismiss) dismiss();
        });
        root.addView(grid);
        setContentView(root);
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
    }

    public void setShareGirdListener(AdapterView.OnItemClickListener l) {
        listener = l;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setShareGridAdaptorData(List<ShareGridItem> items) {
        grid.setAdapter(new ArrayAdapter<ShareGridItem>(a, 0, items) {
            @Override
            public View getView(int p, View v, ViewGroup g) {
                TextView t = new TextView(a);
                ShareGridItem i = getItem(p);
                // Shows the label, then a space and badgeText when one is set.
                t.setText(i.badgeText == null ? i.label : i.label + " " + i.badgeText);
                t.setGravity(Gravity.CENTER);
                t.setPadding(0, 30, 0, 30);
                t.setBackgroundColor(i.color);
                // A badgeColor of 0 keeps the default text color.
                if (i.badgeColor != 0) t.setTextColor(i.badgeColor);
                t.setSelected(i.selected);
                return t;
            }
        });
    }

    public void setPosterShareMode(boolean mode) {
        posterView.setVisibility(mode ? View.VISIBLE : View.GONE);
    }

    public boolean isPosterShareMode() {
        return posterView.getVisibility() == View.VISIBLE;
    }

    public void updateData(PosterShareBean bean, ArticleItem item) {
        poster = Bitmap.createBitmap(720, 1080, Bitmap.Config.ARGB_8888);
        file = null;
        Canvas c = new Canvas(poster);
        try {
            // A null or unparsable color throws, and the background falls back to red.
            c.drawColor(Color.parseColor(bean.poster_bg_color));
        } catch (Exception e) {
            c.drawColor(Color.RED);
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        c.drawRect(40, 200, 680, 1040, p);
        text(c, p, 48, bean.poster_title, 60);
        p.setColor(Color.BLACK);
        // The nested calls draw the title, then the summary, then the URL, each starting at the y
        // the previous call returned.
        text(c, p, 24, item.getUrl(), text(c, p, 32, item.getSummary(), text(c, p, 48, item.getTitle(), 220)));
        posterView.setImageBitmap(poster);
    }

    int text(Canvas c, Paint p, int size, String s, int y) {
        p.setTextSize(size);
        // Wraps by character count, 576 / size per line: 12 at size 48, 18 at 32, 24 at 24. y +=
        // size * 1.4f truncates to int, so size 48 moves down 67 px. Drawing stops once y reaches
        // 1000.
        for (int i = 0, n = 576 / size; s != null && i < s.length() && y < 1000; i += n) {
            c.drawText(s, i, Math.min(s.length(), i + n), 60, y += size * 1.4f, p);
        }
        // Leaves a 20 px gap before the next block.
        return y + 20;
    }

    File save() {
        if (file == null && poster != null) {
            // Saved to app-specific external storage, or to the cache directory when that is
            // unavailable; the timestamp keeps file names distinct.
            File dir = a.getExternalFilesDir(null), f = new File(dir != null ? dir : a.getCacheDir(), "poster_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(f)) {
                poster.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Set only after a successful write, so a failed save is tried again on the next
                // call.
                file = f;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public void saveImage() {
        File f = save();
        if (f != null) ToastUtil.showCustomView(a, f.getPath());
    }

    public void shareImage(String media) {
        File f = save();
        if (f != null) SocialShareControl.shareImage(a, media, f);
    }
}

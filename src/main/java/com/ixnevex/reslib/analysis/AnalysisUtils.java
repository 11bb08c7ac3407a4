/*
 * Overwrites two static fields on every call; a null item records -1 as the id, and the Context is
 * not read.
 */
package com.ixnevex.reslib.analysis;

import android.content.Context;

import com.ixnevex.model.news.ArticleItem;

/** Keeps the last read article id and its virtual increment. */
public class AnalysisUtils {
    public static long lastId = -1, lastIncrement;

    public static void readsAnalysis(Context c, ArticleItem item, long virtualIncrement) {
        lastId = item == null ? -1 : item.getId();
        lastIncrement = virtualIncrement;
    }
}

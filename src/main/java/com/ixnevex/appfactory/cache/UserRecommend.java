/*
 * Merges an article's keyword list into one string set in the "user_recommend" prefs. The set
 * grows with every article passed in and holds each keyword once.
 */
package com.ixnevex.appfactory.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevex.model.news.ArticleItem;

import java.util.HashSet;
import java.util.Set;

/** Keeps read keywords in prefs "user_recommend", key "keywords". */
public class UserRecommend {
    public static void addItemKeyWord(ArticleItem item, Context c) {
        if (c == null || item == null || item.getKeyword() == null) return;
        SharedPreferences sp = c.getSharedPreferences("user_recommend", Context.MODE_PRIVATE);
        // The stored set is copied before adding, because the set that getStringSet returns must
        // not be changed in place.
        Set<String> s = new HashSet<>(sp.getStringSet("keywords", new HashSet<>()));
        s.addAll(item.getKeyword());
        sp.edit().putStringSet("keywords", s).apply();
    }
}

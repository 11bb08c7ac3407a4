/*
 * Callbacks a like screen implements: NewsLikePresenter calls updateLikesSuccess with each parsed
 * answer and updateLikesFault with each error.
 */
package com.ixnevex.newsmodule.addnewslike.v;

import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;

/** View side of liking an article. */
public interface ILikesNumUpdate {
    void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data);
    void updateLikesNum(int likesNum);
    void updateLikesFault(Object data);
}

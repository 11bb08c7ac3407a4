/*
 * Wraps the activity's CommentInputView: show hands it articleItem and makes it visible, dismiss
 * hides it and the keyboard, and destory cancels its pending request.
 */
package com.ixnevex.newsmodule.view;

import android.app.Activity;
import android.view.View;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;

/** "Let me say": shows the screen's own comment input for articleItem. */
public class CommentDialogFram {
    public ArticleItem articleItem;
    CommentInputView input;

    public CommentDialogFram(Activity activity) {
        // The activity layout must contain commentInputView, or every method throws on the null
        // view.
        input = activity.findViewById(R.id.commentInputView);
    }

    public void show(View parent) {
        input.articleItem = articleItem;
        input.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        input.setVisibility(View.GONE);
        input.hide();
    }

    public void destory() {
        input.destory();
    }
}

package com.ixnevex.newsmodule.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import com.ixnevex.model.news.ArticleItem;

/** "Let me say" popup: a CommentInputView closed once the comment is posted. */
public class CommentDialogFram {
    public ArticleItem articleItem;
    CommentInputView input;
    PopupWindow pop;

    public CommentDialogFram(Activity activity) {
        input = new CommentInputView(activity);
        input.setBackgroundColor(0xFFFFFFFF);
        pop = new PopupWindow(input, -1, -2, true);
        input.commentListener = new CommentInputView.SubmitCommentListener() {
            @Override
            public void success() {
                dismiss();
            }

            @Override
            public void failed() {
            }
        };
    }

    public void show(View parent) {
        input.articleItem = articleItem;
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        input.hide();
        if (pop.isShowing()) pop.dismiss();
    }

    public void destory() {
        input.destory();
    }
}

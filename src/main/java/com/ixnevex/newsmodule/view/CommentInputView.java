/*
 * Comment box that posts trimmed text on articleItem for the signed-in user. send rejects empty
 * text with a toast and sends signed-out users to sign-in. Otherwise it posts the comment and
 * routes the server's state flag, or any error, to done, which clears the input and notifies the
 * listener. destory disposes the pending request so no callback runs after the screen is gone.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.util.DataInvokeUtil;
import io.reactivex.disposables.Disposable;
import org.json.JSONObject;

/** Comment box: an input and a send button posting the comment on articleItem. */
public class CommentInputView extends LinearLayout {
    public interface SubmitCommentListener {
        void success();
        void failed();
    }

    /**
     * Must be set before a comment is sent, because done calls it without a null check.
     */
    public SubmitCommentListener commentListener;
    /**
     * Must be set before send, since the post uses its id.
     */
    public ArticleItem articleItem;
    EditText input;
    Disposable disposable;

    public CommentInputView(Context context) {
        this(context, null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint(R.string.let_me_say);
        addView(input, new LayoutParams(0, -2, 1));
        Button send = new Button(context);
        send.setText(R.string.comment_send);
        send.setOnClickListener(v -> send());
        addView(send);
    }

    void send() {
        // Text of only whitespace counts as empty: "  " shows comment_empty and nothing is sent.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtil.show(getContext(), R.string.comment_empty);
            return;
        }
        UserInfo user = UserInfo.getUserInfo(getContext());
        if (!user.isLogin()) {
            LoginUtils.invokeLogin(getContext());
            return;
        }
        disposable = DataInvokeUtil.getZiMeiTiApi().addComment(articleItem.getId(), user.getUserid(), user.getNickname(), text)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(s -> done(new JSONObject(s).optBoolean("state")), e -> done(false));
    }

    void done(boolean ok) {
        // The text is cleared only on success, so a failed post keeps the draft for another try.
        if (ok) {
            input.setText("");
            commentListener.success();
        } else {
            commentListener.failed();
        }
    }

    public void hide() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }

    public void destory() {
        if (disposable != null) disposable.dispose();
    }
}

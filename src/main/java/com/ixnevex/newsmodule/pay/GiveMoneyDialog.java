/*
 * Reward dialog with one button for each fixed amount (1, 2, 5, 10); each button calls give with
 * its amount as a string. A logged-out user is sent to login instead. Otherwise the amount goes to
 * the ZiMeiTi giveMoney call with the article's cps id. done then dismisses the dialog and reports
 * the answer's state, or false on error, to the optional GivenMoneyStatus listener.
 */
package com.ixnevex.newsmodule.pay;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;
import org.json.JSONObject;

/** Reward dialog: tapping an amount sends the reward and reports the outcome. */
public class GiveMoneyDialog extends Dialog {
    public interface GivenMoneyStatus {
        void givenMoneyStatus(boolean status);
    }

    ArticleItem item;
    GivenMoneyStatus status;

    public GiveMoneyDialog(Activity activity, ArticleItem item) {
        super(activity);
        this.item = item;
        LinearLayout row = new LinearLayout(activity);
        for (String amount : new String[]{"1", "2", "5", "10"}) {
            Button b = new Button(activity);
            b.setText("¥" + amount);
            b.setOnClickListener(v -> give(amount));
            row.addView(b);
        }
        setContentView(row);
    }

    public void setGivenMoneyStatus(GivenMoneyStatus status) {
        this.status = status;
    }

    void give(String amount) {
        UserInfo user = UserInfo.getUserInfo(getContext());
        if (!user.isLogin()) {
            dismiss();
            LoginUtils.invokeLogin(getContext());
            return;
        }
        // For example, tapping the 5 button sends "5". An answer with state false is reported the
        // same way as a failed request.
        DataInvokeUtil.getZiMeiTiApi().giveMoney(item.getCps_id(), user.getUserid(), amount)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(s -> done(new JSONObject(s).optBoolean("state")), e -> done(false));
    }

    void done(boolean ok) {
        dismiss();
        if (status != null) status.givenMoneyStatus(ok);
    }
}

/*
 * Handles articles behind a payment. judgeShowPayView hides the pay views for an article without a
 * goods id; otherwise it asks the server whether the user bought it. If bought, the pay views are
 * hidden and the paid part goes to a listener; if not, the pay views and the price button are
 * shown. A pay click runs the static pay and then asks again in after-pay mode, which reports to
 * the refresh listener instead.
 */
package com.ixnevex.newsmodule.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.stub.pay.PayService;
import java.util.List;
import org.json.JSONObject;

/** Shows the pay views with the price, or delivers the paid content, per the server's purchase status. */
public class NormalPayUtil {
    public interface Others {
        String operation();
        List<View> payView();
        List<View> paidView();
        TextView openView();
        TextView getVipPayView();
    }

    Activity activity;
    Others others;
    PaidContentListener paidListener;
    PayContentResultRefreshListener refreshListener;
    ArticleItem item;

    /**
     * item stays null until judgeShowPayView runs, so that call must come before any pay click.
     */
    public NormalPayUtil(Activity a, CatalogItem c, Others o, PaidContentListener p, boolean b, PayContentResultRefreshListener r) {
        activity = a;
        others = o;
        paidListener = p;
        refreshListener = r;
    }

    public static boolean pay(Activity a, String goodsId) {
        if (!UserInfo.getUserInfo(a).isLogin()) {
            LoginUtils.invokeLogin(a);
            return false;
        }
        // Returns true for a logged-in user even when PayService.pay reports failure; it returns
        // false only when login was needed.
        if (!PayService.pay(goodsId)) ToastUtil.show(a, R.string.pay_unpaid);
        return true;
    }

    public void judgeShowPayView(ArticleItem articleItem) {
        item = articleItem;
        if (TextUtils.isEmpty(item.getGoodsID())) {
            showPaidView();
        } else {
            ask(false);
        }
    }

    void ask(boolean afterPay) {
        // A failed request is handled as an empty answer, so it counts as not bought.
        DataInvokeUtil.getZiMeiTiApi().getPayStatus(item.getGoodsID(), UserInfo.getUserInfo(activity).getUserid())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(s -> answer(new JSONObject(s), afterPay), e -> answer(new JSONObject(), afterPay));
    }

    void answer(JSONObject o, boolean afterPay) {
        if (o.optBoolean("bought")) {
            showPaidView();
            PaidMetas paid = new PaidMetas(o.optJSONObject("paid"));
            if (afterPay) {
                refreshListener.refreshNewPayResultContent(paid);
            } else {
                paidListener.onPaidContent(paid);
            }
        } else if (!afterPay) {
            // Reached only on the first check. When a check after paying finds the article not
            // bought, nothing changes.
            show(View.VISIBLE);
            TextView open = others.openView();
            // The server's price wins over the article's. For example, price "3" and operation
            // "read" give "3 read".
            open.setText(o.optString("price", item.getPrice()) + " " + others.operation());
            open.setOnClickListener(v -> onPayClick());
        }
    }

    void onPayClick() {
        if (pay(activity, item.getGoodsID())) ask(true);
    }

    void show(int visibility) {
        for (View v : others.payView()) {
            v.setVisibility(visibility);
            v.setOnClickListener(x -> onPayClick());
        }
    }

    public void showPaidView() {
        show(View.GONE);
    }
}

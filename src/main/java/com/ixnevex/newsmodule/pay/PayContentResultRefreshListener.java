/*
 * NormalPayUtil calls it only when a check after a pay click finds the article bought.
 */
package com.ixnevex.newsmodule.pay;

/** Receives the content of an article bought after a payment. */
public interface PayContentResultRefreshListener {
    void refreshNewPayResultContent(PaidMetas paid);
}

/*
 * Receives the paid part when the first status check finds the article already bought.
 */
package com.ixnevex.newsmodule.pay;

/** Receives the content of a bought article. */
public interface PaidContentListener {
    void onPaidContent(PaidMetas paid);
}

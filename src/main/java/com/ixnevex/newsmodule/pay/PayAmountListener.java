/*
 * Single-method interface, so a lambda can implement it.
 */
package com.ixnevex.newsmodule.pay;

/** Told whether the article is paid: des = goods id, page = price. */
public interface PayAmountListener {
    void amount(boolean isFree, String des, String page);
}

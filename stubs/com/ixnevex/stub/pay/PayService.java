/** Stand-in for the billing service: every order answers unpaid. */
package com.ixnevex.stub.pay;

public final class PayService {
    public static boolean pay(String goodsId) {
        return false;
    }
}

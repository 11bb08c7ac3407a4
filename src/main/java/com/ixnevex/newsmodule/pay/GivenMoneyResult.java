/*
 * Shape of the givers answer read by fastjson: state, then data.meta as a list of givers, each
 * with a user id, nickname and amount as strings.
 */
package com.ixnevex.newsmodule.pay;

import java.util.List;

/** Givers answer of the server, read with fastjson. */
public class GivenMoneyResult {
    public boolean state;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Meta> meta;

        public List<Meta> getMeta() {
            return meta;
        }
    }

    public static class Meta {
        public String userid, nickname, amount;
    }
}

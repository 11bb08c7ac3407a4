/*
 * Turns each JSON string of an Observable into an object of the given class with fastjson; parse
 * errors end the stream.
 */
package com.ixnevex.newsmodule.fragment.baoliao;

import com.alibaba.fastjson.JSON;
import io.reactivex.ObservableTransformer;

/** Rx transform of raw JSON answers into beans. */
public class TransUtils {
    public static <T> ObservableTransformer<String, T> fastJSonTransform(Class<T> type) {
        return up -> up.map(s -> JSON.parseObject(s, type));
    }
}

/*
 * A request ends in either success, with its typed result, or fault, with an untyped error
 * payload.
 */
package com.ixnevex.model.interfaces;

/** The answer of a data request. */
public interface DataInvokeCallBack<T> {
    void success(T data);

    void fault(Object data);
}

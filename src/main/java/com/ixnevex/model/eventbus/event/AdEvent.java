/*
 * Wraps an ad payload together with the requesting screen's time stamp in otherData, so a receiver
 * can match the ad to its own request.
 */
package com.ixnevex.model.eventbus.event;

/** An ad answer, posted with the time stamp of the request that asked for it. */
public class AdEvent<T> {
    public Object otherData;
    private final T data;

    public AdEvent(T data, Object otherData) {
        this.data = data;
        this.otherData = otherData;
    }

    public T getData() {
        return data;
    }
}

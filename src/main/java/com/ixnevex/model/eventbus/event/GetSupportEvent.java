/*
 * Carries a type code, of which Invoke is 1, and a timeStamp that ties the event to one detail
 * screen.
 */
package com.ixnevex.model.eventbus.event;

/** A like status event of one detail screen, told apart by its time stamp. */
public class GetSupportEvent {
    public static final int Invoke = 1;
    public Object timeStamp;
    private int type;

    public int getType() {
        return type;
    }
}

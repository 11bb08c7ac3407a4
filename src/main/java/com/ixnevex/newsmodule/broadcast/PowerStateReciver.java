/*
 * Broadcast receiver that stores the action of the last intent it receives. getState reads that
 * action and setState overwrites it, for example to clear it.
 */
package com.ixnevex.newsmodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Remembers the last power action. */
public class PowerStateReciver extends BroadcastReceiver {
    String state;

    @Override
    public void onReceive(Context c, Intent i) {
        state = i.getAction();
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

/*
 * Compares the tenantid string resource to a fixed id; calling equals on the literal keeps a null
 * resource from throwing.
 */
package com.ixnevex.reslib.util;

import android.content.Context;

import com.ixnevex.reslib.R;

/** Tells whether this build is the JiNan QunCheng tenant's. */
public class JiNanTenant {
    public static boolean isJiNanQunCheng(Context context) {
        return "jinanqc".equals(context.getString(R.string.tenantid));
    }
}

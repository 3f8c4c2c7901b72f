/*
 * Reports true only when bit value 2 is set in the app's ApplicationInfo flags; returns false if
 * reading them throws.
 */
package com.lanvezo.xjcfourkey.Util;

import android.content.Context;

public class DebugUtli {

    public static boolean isDebugVersion(Context context) {
        try {
            int flags = context.getApplicationInfo().flags;
            if ((flags & 2) != 0) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

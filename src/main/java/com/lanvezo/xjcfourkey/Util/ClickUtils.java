/*
 * Gives tap feedback through the system vibrator for 50 ms; when no vibrator service is returned,
 * the call does nothing.
 */
package com.lanvezo.xjcfourkey.Util;

import android.content.Context;
import android.os.Vibrator;

public class ClickUtils {
    /**
     * A short vibration as touch feedback.
     */
    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }
}

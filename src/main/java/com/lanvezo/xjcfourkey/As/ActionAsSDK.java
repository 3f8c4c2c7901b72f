/*
 * Checks and opens the system setting for FourKeyService. checkAs reads the secure setting that
 * lists enabled accessibility services. openAs starts the accessibility settings page as a new
 * task, so it can be called with any context.
 */
package com.lanvezo.xjcfourkey.As;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanvezo.xjcfourkey.AD.MyApp;

/**
 * The fourth key: the accessibility service that reports presses of the accessibility button.
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    /**
     * Whether this app's accessibility service is enabled.
     */
    public static boolean checkAs() {
        Context context = MyApp.getContext();
        // The value is a colon-separated list of flattened component names, and it is null or
        // empty when no service is enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName service = new ComponentName(context, FourKeyService.class);
        for (String name : enabled.split(":")) {
            // Comparing parsed ComponentNames matches both the full and the dot-prefixed short
            // form of the class name. An entry that fails to parse gives null and is skipped.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public void openAs(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

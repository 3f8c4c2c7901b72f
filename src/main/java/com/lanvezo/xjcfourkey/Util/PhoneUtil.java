/*
 * Reports facts about the device and this app: the device id, version name, brand and model. The
 * id and version lookups return an empty string instead of throwing, and brand and model come from
 * Build. getAPPVersion uses MyApp.getContext rather than a passed-in context.
 */
package com.lanvezo.xjcfourkey.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanvezo.xjcfourkey.AD.MyApp;

public class PhoneUtil {
    /**
     * The device id, or "" when it can't be read (no permission, or not allowed on this system).
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        try {
            // Without READ_PHONE_STATE the id is not requested at all; the catch covers systems
            // that refuse it even when the permission is granted.
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}

/*
 * Reads package details through PackageManager. Each method turns NameNotFoundException into null,
 * so callers check for null instead of catching. findAppBean collects the label, package name,
 * version name, version code and icon into one AppBean, while findAppIcon fetches only the icon.
 */
package com.lanvezo.xjcfourkey.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lanvezo.xjcfourkey.Bean.AppBean;

/**
 * Reads an installed app's name, version and icon; null when the package is not installed.
 */
public class ApplicationInfoUtil {
    public static AppBean findAppBean(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 request no optional sections; the basic info that includes applicationInfo
            // is enough here.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            ApplicationInfo app = info.applicationInfo;
            return new AppBean(app.loadLabel(pm).toString(), packageName, info.versionName, info.versionCode, app.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable findAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

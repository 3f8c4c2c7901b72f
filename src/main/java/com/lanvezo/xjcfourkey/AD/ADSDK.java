package com.lanvezo.xjcfourkey.AD;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import com.lanvezo.xjcfourkey.Util.DataUtil;

/**
 * The app's wrapper of its ad network. The ad network itself is not part of this build: a plain
 * stand-in shows a plain dialog in place of an ad, and the splash ad step reports at once.
 */
public class ADSDK {
    /**
     * Web host of the agreement pages; a setting ("xjc.host"), pointing at this machine by default.
     */
    public static final String HOST = System.getProperty("xjc.host", "http://localhost:8080");
    public static final String nowCheckVersion = "1.0";
    public static final String appFlag = "xjcfourkey";
    /**
     * Stays false until init runs, and only init sets it here.
     */
    public static boolean mIsGDT;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Copies the stored flag once, so later changes to the stored value are not seen until init
     * runs again.
     */
    public void init(Context context) {
        mIsGDT = DataUtil.getGDT(context);
    }

    public interface OnADFinishListener {
        void result(boolean success);
    }

    public interface OnADActionListener {
        void onActionExecute(boolean isClick);
    }

    /**
     * The splash ad step: the stand-in has no splash ad to show, so it reports at once.
     */
    public void freshAD(OnADFinishListener listener) {
        listener.result(true);
    }

    /**
     * With no active network this gives false, and also when a network exists but is not yet
     * connected.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Within 24 hours of the last watched ad reports true at once; otherwise shows the ad: watched,
     * it stores the time and reports true; closed, it reports false.
     */
    public void showADWith24HourCheck(Activity activity, final OnADActionListener listener) {
        // A missing lastADTime reads as 0, so the first run shows the ad.
        final SharedPreferences sp = activity.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // A clock set back before the stored time makes the difference negative, which also counts
        // as within 24 hours.
        if (System.currentTimeMillis() - sp.getLong("lastADTime", 0) < DateUtils.DAY_IN_MILLIS) {
            listener.onActionExecute(true);
            return;
        }
        // The dialog cannot be cancelled, so the listener hears from exactly one of the two
        // buttons.
        new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage("观看一段广告后即可继续使用，24小时内不再提示。")
                .setCancelable(false)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onActionExecute(false);
                    }
                })
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes at once, so the time is stored before the listener runs.
                        sp.edit().putLong("lastADTime", System.currentTimeMillis()).commit();
                        listener.onActionExecute(true);
                    }
                }).show();
    }
}

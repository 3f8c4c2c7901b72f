// Stand-in written for this app: replaces the library class com.youyi.yyviewsdklibrary.YYSDK.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Dialogs, toasts, sharing, the installed-app list and the signature check. */
public class YYSDK {
    public enum YToastEnum { success, warn, err }

    private static final YYSDK INSTANCE = new YYSDK();

    private Context mContext;

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; toasts use it. */
    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * True only when the SHA-1 of this app's first signing certificate equals the one the enum
     * carries. Any failure, a missing signature or an empty expected value gives false.
     */
    @SuppressWarnings("deprecation")
    public boolean isRightSign(SignEnum signEnum) {
        try {
            if (mContext == null || signEnum == null || TextUtils.isEmpty(signEnum.sha1)) {
                return false;
            }
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info == null ? null : info.signatures;
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString().equals(signEnum.sha1);
        } catch (Exception e) {
            return false;
        }
    }

    /** A dialog listing the apps that take shared text; a tap sends the share text to that app. */
    public void jumpShareList(final Activity activity) {
        final PackageManager pm = activity.getPackageManager();
        Intent probe = new Intent(Intent.ACTION_SEND);
        probe.setType("text/plain");
        final List<ResolveInfo> targets = pm.queryIntentActivities(probe, 0);
        String[] labels = new String[targets.size()];
        for (int i = 0; i < targets.size(); i++) {
            CharSequence label = targets.get(i).loadLabel(pm);
            labels[i] = label == null ? targets.get(i).activityInfo.packageName : label.toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("分享到");
        if (targets.isEmpty()) {
            builder.setMessage("没有可以分享的应用");
        } else {
            builder.setItems(labels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ResolveInfo target = targets.get(which);
                    Intent send = shareIntent(activity);
                    send.setClassName(target.activityInfo.packageName, target.activityInfo.name);
                    try {
                        activity.startActivity(send);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        toast(YToastEnum.err, "分享失败");
                    }
                    dialog.dismiss();
                }
            });
        }
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /** The system share sheet for the share text. */
    public void jumpShareSDK(Activity activity) {
        try {
            activity.startActivity(Intent.createChooser(shareIntent(activity), "分享到"));
        } catch (ActivityNotFoundException e) {
            toast(YToastEnum.err, "分享失败");
        }
    }

    private static Intent shareIntent(Context context) {
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, appName + "\n推荐你也来试试这款应用！");
        return send;
    }

    /** A list dialog; a tap reports the index and text and closes it. title may be null. */
    public void showBottomListMenu(Activity activity, String title, final String[] items, final OnSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelect(which, items[which]);
                }
            }
        });
        builder.show();
    }

    /** An input dialog prefilled with text; "确定" reports the entry, "取消" closes. */
    public void showEdit(Activity activity, String title, String hint, String text, final OnInputConfirmListener listener) {
        final EditText edit = new EditText(activity);
        edit.setHint(hint);
        if (text != null) {
            edit.setText(text);
            edit.setSelection(text.length());
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(edit)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(edit.getText().toString());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Inflates layoutId into an XDialog, shows it, then hands both to the callback. */
    public void showDefine(Activity activity, boolean cancelable, boolean canceledOnTouchOutside, int layoutId, OnViewBack onViewBack) {
        XDialog xDialog = new XDialog(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        xDialog.setContentView(view);
        xDialog.setCancelable(cancelable);
        xDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        xDialog.show();
        if (onViewBack != null) {
            onViewBack.result(xDialog, view);
        }
    }

    /** The launchable installed apps, one entry per package. */
    @SuppressWarnings("deprecation")
    public static List<AppBean> getAllApp(Context context) {
        List<AppBean> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> seen = new HashSet<>();
        for (ResolveInfo ri : pm.queryIntentActivities(launcher, 0)) {
            if (ri.activityInfo == null) {
                continue;
            }
            String pkg = ri.activityInfo.packageName;
            if (!seen.add(pkg)) {
                continue;
            }
            String versionName = "";
            int versionCode = 0;
            try {
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                versionName = info.versionName;
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {
                // Keep the defaults.
            }
            CharSequence label = ri.loadLabel(pm);
            Drawable icon = ri.loadIcon(pm);
            apps.add(new AppBean(label == null ? pkg : label.toString(), pkg, versionName, versionCode, icon));
        }
        return apps;
    }

    /** Shows msg as a Toast on the context kept by init (all kinds look the same here). */
    public static void toast(YToastEnum type, final String msg) {
        final Context context = INSTANCE.mContext;
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

// Stand-in written for this app: replaces the library class com.youyi.yypermissionlibrary.SDK.YYPerUtils.
// It asks the platform (Settings, AppOpsManager, runtime permissions) for each permission state.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class YYPerUtils {
    private static Context sContext;

    private YYPerUtils() {
    }

    public static void initContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }

    public static boolean hasAPPUse(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) {
            return false;
        }
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void openAPPUse(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Background-start permission (AppOps op 10021) exists only on Xiaomi; elsewhere true. */
    public static boolean hasBgOp() {
        if (!isXiaoMi()) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) sContext.getSystemService(Context.APP_OPS_SERVICE);
            Method m = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = m.invoke(ops, 10021, Process.myUid(), sContext.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(sContext);
    }

    public static boolean hasSD() {
        return granted(sContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void callThree(Context context, String reason, OnPerListener listener) {
        ask(context, reason, listener, Manifest.permission.CALL_PHONE);
    }

    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        ask(context, reason, listener, Manifest.permission.CAMERA);
    }

    public static void sdMIThree(Context context, String reason, OnPerListener listener) {
        ask(context, reason, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void ask(final Context context, String reason, final OnPerListener listener, final String... perms) {
        if (granted(context, perms)) {
            if (listener != null) {
                listener.result(true, "");
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(reason)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.result(false, "取消");
                        }
                    }
                })
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (context instanceof FragmentActivity) {
                            PerFragment fragment = new PerFragment();
                            fragment.perms = perms;
                            fragment.listener = listener;
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                                    .add(fragment, "YYPerUtils.PerFragment").commitAllowingStateLoss();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + context.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            if (listener != null) {
                                listener.result(false, "请在设置中授权");
                            }
                        }
                    }
                })
                .create();
        if (!(context instanceof android.app.Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    /** Headless fragment that requests the permissions and reports the user's answer. */
    public static class PerFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5950;
        String[] perms;
        OnPerListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (perms == null) {
                remove();
                return;
            }
            requestPermissions(perms, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean ok = grantResults != null && grantResults.length > 0;
            if (ok) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        ok = false;
                        break;
                    }
                }
            }
            OnPerListener l = listener;
            listener = null;
            remove();
            if (l != null) {
                l.result(ok, ok ? "" : "权限被拒绝");
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

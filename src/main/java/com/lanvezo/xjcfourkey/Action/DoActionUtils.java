/*
 * Turns a chosen ActionEnum, plus an optional text argument, into one device action: starting
 * other activities through Intents, changing ringer mode, volume, brightness or the flashlight,
 * capturing the screen to share, running QR or OCR recognition, or saving notes through
 * NoteBeanSqlUtil. reslove is the single dispatcher. Most of its branches act on
 * MyApp.getContext() and use the caller's context only for permission prompts and photo pickers.
 * Many helpers store the intent they build in the shared mIntent field just before starting it, so
 * that field only ever holds the last intent built. Captured bitmaps are written as PNG files
 * under the app's files directory before they are shared or recorded in a note.
 */
package com.lanvezo.xjcfourkey.Action;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.AD.OnBasicListener;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.Bean.SQL.NoteBean;
import com.lanvezo.xjcfourkey.Bean.SQL.NoteBeanSqlUtil;
import com.lanvezo.xjcfourkey.OCR.OCRSDK;
import com.lanvezo.xjcfourkey.R;
import com.lanvezo.xjcfourkey.Util.ImgUtil;
import com.lanvezo.xjcfourkey.Util.LayoutDialogUtil;
import com.lanvezo.xjcfourkey.Util.MathUtils;
import com.lanvezo.xjcfourkey.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no per-call state apart from mIntent and the lazily built flashlight helper, so callers
 * reach it only through getInstance.
 */
public class DoActionUtils {

    /**
     * Overwritten by each intent helper that uses it, right before startActivity. Every such
     * method uses only the value it has just set, never an earlier one.
     */
    private Intent mIntent;
    /**
     * Created on the first openLight or closeLight call with that call's context and kept for the
     * life of the singleton. A later close therefore acts on the same FlashUtils that did the
     * open.
     */
    private FlashUtils mFlashUtils;

    /**
     * Built eagerly when the class loads; together with the private constructor, this is the only
     * instance.
     */
    private static final DoActionUtils ourInstance = new DoActionUtils();

    public static DoActionUtils getInstance() {
        return ourInstance;
    }

    private DoActionUtils() {
    }

    /**
     * Dispatches one action. Only six actions read text: the URL scheme, web page, chat, phone
     * call, volume and brightness cases, and the last two parse it with MathUtils.parseInt. The
     * context parameter serves the call, QR scan and camera or QR note permission requests and
     * pickers; the remaining branches use the application context. An enum value with no case here
     * does nothing.
     */
    public void reslove(final Context context, ActionEnum actionBean, final String text) {
        switch (actionBean) {
            case Tool_shortcut_rect:  //局部截图
                // Partial capture. The result goes to shareBitmap, which ignores a capture
                // reported with success false, so nothing is shown in that case.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        shareBitmap(success, bitmap);
                    }
                });
                break;

            case Tool_urlscheme:   //urlscheme
                openUrlScheme(MyApp.getContext(), text);
                break;

            case Tool_web:  //打开网页
                openWeb(MyApp.getContext(), text);
                break;

            case Tool_qq:    //联系QQ
                talkQQ(MyApp.getContext(), text);
                break;

            case Tool_call:  //拨打电话
                // The number is dialled only after the phone permission is granted; on denial
                // nothing happens and no message is shown.
                YYPerUtils.callThree(context, "电话权限申请目的：\n用于快速拨打指定号码！", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String msg) {
                        if (granted) {
                            call(MyApp.getContext(), text);
                        }
                    }
                });
                break;

            case Tool_OCR_cut:  //取词光标截图
                // Hands control to OCRSDK; no result comes back to this class.
                OCRSDK.full();
                break;

            case Tool_zfb_sao:  //支付宝扫一扫
                openZfbZxing(MyApp.getContext());
                break;

            case Tool_wx_sao: //微信扫一扫
                toolWxZxing(MyApp.getContext());
                break;
            case Tool_zfb_shou:  //支付宝收款码
                openZfbShou(MyApp.getContext());
                break;
            case Tool_zfb_fu:  //支付宝付款码
                openZfbFu(MyApp.getContext());
                break;
            case Tool_OCR_phone:   //手机相册取词
                OCRSDK.chosePhoto();
                break;

            case Tool_jd_list:   //京东订单
                // Fixed deep links go through openUrlScheme, so a device without a handling app
                // gets the same warning toast as a user-supplied scheme.
                openUrlScheme(MyApp.getContext(), "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"orderlist\"}");
                break;

            case Tool_tb_list:   //淘宝订单
                openUrlScheme(MyApp.getContext(), "taobao://taobao.trade.order/orderlist.htm");
                break;

            case Tool_shortcut_full://全屏截屏
                // Whole-screen capture, shared the same way as the partial capture above.
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        shareBitmap(success, bitmap);
                    }
                });
                break;

            case Tool_OCR_camera:   //相机取词
                OCRSDK.choseCamera();
                break;
            case Tool_zxing_reslove:  //二维码解析
                //申请相机权限
                YYPerUtils.cameraThree(context, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String msg) {
                        if (granted) {
                            // The scan starts only once camera permission is granted; a denial is
                            // silent.
                            zxing();
                        }
                    }
                });
                break;
            case Note_Camera:
                noteAddCamera(context);
                break;
            case Note_Input:
                // A null bean means a new note typed as Note_Input. The Note_URL case below
                // differs only in the stored type and the hint.
                noteAddText(MyApp.getContext(), ActionEnum.Note_Input, "请输入文字笔记", null);
                break;
            case Note_URL:
                noteAddText(MyApp.getContext(), ActionEnum.Note_URL, "请输入链接", null);
                break;
            case Note_IMG:
                noteAaddPic();
                break;
            case Note_OCR:
                noteAddOCR();
                break;
            case Note_ZXING:
                noteAddZxing(context);
                break;
            case System_setting_queit:
            case System_setting_vibrate:
            case System_setting_standard:

                // The three ringer-mode actions share one gate. On API 24 and later, without
                // notification policy access, the user is sent to that settings screen with a hint
                // and the method returns, so the mode is not changed on this call. The action must
                // be run again after access is granted. Below API 24 the mode is set directly.
                NotificationManager manager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                    ToastUtil.warning("请先找到安卓捷径，然后打开免打扰权限！");
                    return;
                }
                // Reached only after the gate above. The branches set silent with vibration off,
                // vibrate only, or normal ring with vibration.
                switch (actionBean) {
                    case System_setting_queit:
                        noRingAndVibrateModel(MyApp.getContext());
                        break;
                    case System_setting_vibrate:
                        vibrateModel(MyApp.getContext());
                        break;
                    case System_setting_standard:
                        ringAndVibrateModel(MyApp.getContext());
                        break;
                }
                break;
            case System_led_on:
                // Both flashlight actions share the mFlashUtils instance, so turning the light off
                // acts on the helper that turned it on.
                openLight(MyApp.getContext());
                break;
            case System_led_off:
                closeLight(MyApp.getContext());
                break;
            case System_set_volume:
                // controlVolume clamps the parsed percentage to 0–100, so out-of-range text ends
                // at mute or full volume.
                controlVolume(MyApp.getContext(), MathUtils.parseInt(text));
                break;
            case System_screen_ligth:
                // saveBrightness may open the write-settings screen instead of changing brightness
                // when that permission is missing.
                saveBrightness(MyApp.getContext(), MathUtils.parseInt(text));
                break;
            case System_goto_setting:  //系统设置
                gotoSystemSetting(MyApp.getContext());
                break;
            case System_goto_wifi:  //WIFI设置
                gotoSetingWifi(MyApp.getContext());
                break;
            case System_goto_fly:  //飞行模式
                // Calls gotoSetingFLy; gotoSettingFly further down builds the same intent.
                gotoSetingFLy(MyApp.getContext());
                break;
        }
    }

    /**
     * Starts a scan through ZxingSdk. A non-empty result is shown in a dialog that offers copying;
     * a null or empty result is dropped without a message.
     */
    private void zxing() {
        ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
            @Override
            public void result(final String text) {
                if (!TextUtils.isEmpty(text)) {
                    LayoutDialogUtil.showSureDialog(MyApp.getContext(), "识别结果", text, true, false, "确定", "复制到剪切板", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSelected) {
                            // Only a true isSelected from the dialog writes the clipboard and
                            // shows the success toast.
                            if (isSelected) {
                                setCopyText(MyApp.getContext(), text);
                                ToastUtil.success("复制成功！");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 截屏 取词
     */
    private void noteAddOCR() {
        // Captures a region, saves it as a PNG, runs OCR on the file, then stores a note whose
        // value is the recognised text and whose image is the saved file. A failed capture adds
        // nothing. An exception while saving or starting OCR is printed and no note is added.
        YYSDK.toast(YYSDK.YToastEnum.warn, "请拖动选择目标图片");
        //截屏
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                if (success) {
                    try {
                        // The file is named by the current time. Its parent directory is created
                        // first so createNewFile has a directory to write into.
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                        if (!file.exists()) {
                            new File(file.getParent()).mkdirs();
                            file.createNewFile();
                        }
                        // Final because the OCR callback reads it after this method has returned.
                        final String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);

                        OCRSDK.getInstance().startOCR(MyApp.getInstance(), imgPath, new OCRSDK.OnORCResultListener() {
                            @Override
                            public void result(String name) {
                                YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                // The note is written only when the OCR callback fires. It gets a
                                // fresh ID, the enum name as type, the recognised text as value
                                // and the screenshot path as image.
                                NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_OCR.toString(), name, imgPath, TimeUtils.getDay()));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 显示提示
     *
     * @param message
     * @param onBasicListener
     */
    public void showTip(final Context context, String message, final OnBasicListener onBasicListener) {
        // On Lollipop and later the dialog uses the Material light alert theme; older versions get
        // the default. Both buttons report through onBasicListener with an empty message: true for
        // confirm, false for cancel. A null listener is allowed. Closing the dialog without
        // pressing a button calls neither.
        android.support.v7.app.AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.support.v7.app.AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new android.support.v7.app.AlertDialog.Builder(context);
        }
        builder.setTitle("温馨提示")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBasicListener != null) {
                    onBasicListener.result(true, "");
                }
            }
        }).create().show();
    }

    /**
     * //分享Bitmap
     *
     * @param success
     * @param bitmap
     */
    private void shareBitmap(boolean success, Bitmap bitmap) {
        // Does nothing when the capture failed. Otherwise the bitmap is saved as a PNG named by
        // TimeUtils.createID under the files directory and handed to share. An IOException is
        // printed and nothing is shared.
        if (success) {
            try {
                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                if (!file.exists()) {
                    new File(file.getParent()).mkdirs();
                    file.createNewFile();
                }
                // If saveBitmpToFile returns an empty path, share shows the failure toast instead
                // of opening the chooser.
                String fullPath = ImgUtil.saveBitmpToFile(bitmap, file);
                share(fullPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 控制wifi
     *
     * @param context
     * @param isOpen
     */
    public void controlWifi(Context context, boolean isOpen) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The flag goes straight to WifiManager and its boolean result is not read, so callers get
        // no indication whether the change took effect.
        wifiManager.setWifiEnabled(isOpen);
    }

    /**
     * 检测屏幕方向
     */
    public boolean isScreenPortrait(final Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;
        // Only ORIENTATION_LANDSCAPE returns false; portrait, square or undefined orientation all
        // count as portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开urlscheme
     *
     * @param context
     * @param url
     */
    public void openUrlScheme(Context context, String url) {
        // Uri.parse accepts any string, so a bad scheme only surfaces as an exception from
        // startActivity, for example when no app handles it. Every exception ends in the warning
        // toast. CLEAR_TOP is added alongside NEW_TASK.
        try {
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.warning("此手机暂不支持此快捷方式");
        }
    }

    public void controlFlow(Context context, boolean status) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks up setMobileDataEnabled by name through reflection, because
            // ConnectivityManager has no public method for it. If the lookup or the invocation
            // throws, the trace is printed and nothing else happens.
            Method method = cm.getClass().getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(cm, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAPp(Context context, String packageName, boolean clearTop) {
        try {
            // An unknown package, or one without a launch intent, ends in the empty catch, so
            // failure is silent.
            mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // clearTop only adds FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK is set in both branches, so a
            // non-Activity context can start the app.
            if (clearTop) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    public void stopApp(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // Process names are compared exactly with packageName. A process named with an extra
        // suffix, such as one ending in ":remote", is not matched, while every exact match is
        // killed.
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
            if (runningProcess.processName.equals(packageName)) {
                Process.killProcess(runningProcess.pid); // 杀死该应用程序的进程
            }
        }
    }

    public static void installApk(Context context, String path) {
        try {
            // Points the installer at a plain file Uri with the package-archive MIME type. Any
            // exception is swallowed without a trace.
            File file = new File(path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void unInstallAPP(Context context, String packageName) {
        try {
            // Builds the package Uri from parts so the name needs no escaping. ACTION_DELETE opens
            // the system uninstall prompt rather than removing the app directly.
            Uri packageURI = Uri.fromParts("package", packageName, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The settings helpers from here on mostly share one pattern: a fixed Settings action,
     * NEW_TASK so a non-Activity context can start it, and a printed trace if the screen cannot be
     * opened.
     */
    public void gotoSettingMemory(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSetingWifi(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same intent as gotoSettingFly; this is the one reslove calls.
     */
    public void gotoSetingFLy(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转nfc页面
     *
     * @param context
     */
    public void gotoSetingNFC(Context context) {
        // Opens the NFC settings screen unconditionally, unlike gotoNfcSettingIfDisabled, which
        // first checks the adapter.
        try {
            mIntent = new Intent(Settings.ACTION_NFC_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingGPS(Context context) {
        // Tries the location settings first. Only if that start throws does it retry with general
        // settings, and an exception from the retry reaches the caller.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * 如果NFC未启用跳转的系统的”设置“界面进度NFC功能的开启与关闭
     */
    private void gotoNfcSettingIfDisabled(Context mContext) {
        // Returns without action on a device with no NFC adapter, and opens NFC settings only when
        // NFC is off. Unlike the helpers around it, the intent carries no NEW_TASK flag, so the
        // context passed in should be an Activity.
        try {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
            if (nfcAdapter == null) {
                return;
            }
            if (!nfcAdapter.isEnabled()) {
                mContext.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingAppList(Context context) {
        try {
            // Opens the list of all installed applications.
            mIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSystemSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingReservice(Context context) {
        try {
            // One of three helpers that open accessibility settings;
            // gotoAssibilityPermissionSetting also adds CLEAR_TOP, and gotoAsSetting matches this
            // one.
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingFly(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingDeveloper(Context context) {
        try {
            // Opens the developer options screen. A device where it cannot be started prints the
            // trace.
            mIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoFloatPermissionSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package Uri narrows the overlay permission screen to this app. gotoFloatSetting
            // builds the same intent through mIntent.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ringAndVibrateModel(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Normal ringing, with vibration on for both ringer and notifications. From reslove this
        // runs only after the notification policy check has passed.
        manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
    }

    public void vibrateModel(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate-only ringer mode, with vibration on for ringer and notifications.
        manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
    }

    public void noRingAndVibrateModel(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent mode with both vibrate settings off, so neither calls nor notifications ring or
        // vibrate.
        manager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
        manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
    }

    /**
     * 控制手电筒
     *
     * @param context
     * @param open
     */
    public void controlLight(Context context, boolean open) {
        // Thin switch over openLight and closeLight, so a caller holding a boolean reaches the
        // shared FlashUtils.
        if (open) {
            openLight(context);
        } else {
            closeLight(context);
        }
    }

    public void openLight(Context context) {
        if (mFlashUtils == null) {
            // The first context passed is the one kept inside FlashUtils; contexts given to later
            // calls are not used.
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.open();
    }

    public void closeLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.close();
    }

    /**
     * 控制音量的大小
     *
     * @param context
     * @param progressInt
     */
    public void controlVolume(Context context, int progressInt) {
        // Clamps the percentage to 0–100 before scaling, so negative text mutes and anything above
        // 100 gives full volume.
        if (progressInt < 0) {
            progressInt = 0;
        }
        if (progressInt > 100) {
            progressInt = 100;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //获得当前音量
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //最大音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Integer division rounds down. For example, 50% with a maximum of 15 gives 50 * 15 / 100
        // = 750 / 100 = 7, while 100% gives exactly the maximum. The checks below keep the result
        // within 0 to maxVolume.
        int volume = progressInt * maxVolume / 100;

        if (volume > maxVolume) {  //不要让音量超过最大音量
            volume = maxVolume;
        }
        if (volume <= 0) { //最小音量可以设置为0
            volume = 0;
        }

        // Only STREAM_MUSIC is changed. FLAG_SHOW_UI makes the system volume panel show the new
        // level.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 是否是自动亮度
     *
     * @param context
     * @return
     */
    public static boolean isAutoBrightness(Context context) {
        // Returns false when the brightness mode setting cannot be found, so a missing setting
        // reads as manual.
        boolean automicBrightness = false;
        final ContentResolver aContentResolver = context.getContentResolver();
        try {
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * 设置手动亮度
     *
     * @param context
     */
    public static void stopAutoBrightness(Context context) {
        // Writing Settings.System requires write-settings permission. saveBrightness checks it
        // before calling this.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 设置成自动调节亮度模式
     *
     * @param context
     */
    public static void startAutoBrightness(Context context) {
        // Counterpart of stopAutoBrightness; nothing in this class calls it.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 保存手动亮度
     *
     * @param progressInt
     */
    public void saveBrightness(Context context, int progressInt) {
        // Without permission to write system settings, the user is sent to this app's
        // write-settings screen and the brightness stays unchanged. The action must be run again
        // once the permission is granted.
        if (!YYPerUtils.hasSystemSetting()) {
            gotoSystemPermissionSetting(context);
            return;
        }

        // Switches to manual mode before writing the level, so the value written below is stored
        // as the manual brightness.
        stopAutoBrightness(context);
        ContentResolver cResolver = context.getContentResolver();
        //获取最大亮度值
        int aMaxBrightness = context.getResources().getInteger(context.getResources().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android"));
        // Example: with a progress of 37 and a maximum of 255, "0.37" × 255 = 94.35, which is cut
        // to 94. The DecimalFormat round trip limits the ratio to two decimal places before
        // scaling; it writes a dot whatever the device's locale, so parseFloat can read it.
        float currentBrightness = Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(progressInt / 100f)) * aMaxBrightness;
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, (int) currentBrightness);
        // notifyChange tells observers of the brightness setting that its value changed.
        cResolver.notifyChange(uri, null);
    }

    /**
     * 发送短信
     *
     * @param context
     * @param mobile
     * @param details
     */
    public void sendMsg(Context context, String mobile, String details) {
        // Spaces are removed before the check. If PhoneNumberUtils does not accept the result as a
        // global number, nothing is sent and no message is shown. There is no catch here, so a
        // failed start reaches the caller.
        String number = mobile.replaceAll(" ", "");
        if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            mIntent.putExtra("sms_body", details);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }
    }

    public void call(Context context, String number) {
        try {
            // ACTION_CALL dials straight away and needs the phone permission. reslove calls this
            // only from the granted branch of YYPerUtils.callThree.
            mIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
            mIntent.setData(data);

            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMail(Context context, String mails, String title, String content) {
        try {
            mIntent = new Intent(Intent.ACTION_SENDTO);
            // The address string is appended to mailto: unchanged. sendEmail further down builds
            // an identical intent and is the public entry.
            mIntent.setData(Uri.parse("mailto:" + mails));
            mIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            mIntent.putExtra(Intent.EXTRA_TEXT, content);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开微信扫一扫
     *
     * @param context
     */
    public void toolWxZxing(Context context) {
        try {
            // Launches a fixed package with a boolean extra added to its launch intent. If the
            // package is missing or the start fails, the empty catch hides it.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    /**
     * 打开支付宝付款码
     *
     * @param context
     */
    public void openZfbFu(Context context) {
        try {
            // These three fixed deep links differ only in their query value. Unlike openUrlScheme,
            // they fail silently with no toast.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    /**
     * 打开支付宝收款码
     *
     * @param context
     */
    public void openZfbShou(Context context) {
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000123");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    public void openZfbZxing(Context context) {
        try {
            // Same pattern as the two methods above, with another query value.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    /**
     * 百度
     */
    public void toolBaidu(Context context) {
        try {
            // Opens a fixed http address in whatever app handles it. A failure is printed without
            // a toast.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://baidu.com"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度翻译
     */

    public void toolBaiduLanguage(Context context) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Opens another fixed address, including a fragment, the same way as toolBaidu.
            mIntent.setData(Uri.parse("http://fanyi.baidu.com/?aldtype=16047#auto/zh"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置剪切板文字
     *
     * @param context
     * @param text
     */
    public void setCopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores plain text through ClipboardManager.setText, replacing whatever clip was there
        // before.
        cm.setText(text);
    }

    /**
     * 获取剪切板文字
     *
     * @param context
     * @return
     */
    public String getPastText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Expects a primary clip whose first item holds text, and returns that text.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * 打开网页
     *
     * @param context
     * @param url
     */
    public void openWeb(Context context, String url) {
        try {
            // Uri.parse does not validate the address, so a bad one only shows up when no app
            // accepts the intent, which triggers the error toast.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(url));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("请输入正确网址！");
        }

    }

    /**
     * 打开QQ聊天
     *
     * @param qq
     */
    public void talkQQ(Context context, String qq) {
        try {
            // The number is appended to the chat URI as given. A missing handler is printed
            // without a toast.
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendEmail(Context context, String name, String title, String content) {
        try {
            // Same intent as the private sendMail: the address follows mailto: and the subject and
            // body go in as extras.
            mIntent = new Intent(Intent.ACTION_SENDTO);
            mIntent.setData(Uri.parse("mailto:" + name));
            mIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            mIntent.putExtra(Intent.EXTRA_TEXT, content);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoFloatSetting(Context context) {
        try {
            // Same intent as gotoFloatPermissionSetting, but kept in mIntent.
            mIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoAsSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoNoticSetting(Context context) {
        try {
            // Only an ActivityNotFoundException triggers the fallback, which opens the settings
            // app's notification access activity by explicit component and fragment extra. Other
            // exceptions from the first start reach the caller, and failures of the fallback are
            // printed.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //打开通知设置失败的情况
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    public void gotoSystemPermissionSetting(Context context) {
        try {
            // Targets this app's write-settings page. saveBrightness sends users here when the
            // permission is missing.
            mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSelfSetting(Context context) {
        try {
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and later open the app details page. The other branch covers API 8 and below
            // with an explicit component and a package-name extra. The two conditions cover every
            // version, so one branch always sets the action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSelfSettingByPackName(Context context, String packageName) {
        try {
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same branches as gotoSelfSetting, but for the given package instead of this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", packageName, null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享截图
     *
     * @param fullpath
     */
    private void share(String fullpath) {
        // An empty path gives the failure toast. On API 24 and later, the file Uri is replaced
        // with a FileProvider content Uri whose authority is the package name plus
        // ".fileprovider", which must match the provider the app declares. The send intent is
        // wrapped in a chooser, and both carry NEW_TASK because they are started from the
        // application context.
        if (TextUtils.isEmpty(fullpath)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri imageUri = Uri.fromFile(new File(fullpath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //判读版本是否在7.0以上
                imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(fullpath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooserIntent = Intent.createChooser(shareIntent, "分享到");
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooserIntent);
        }
    }

    /**
     * 根据action跳转
     *
     * @param context
     * @param action
     */
    public void openIntent(Context context, String action) {
        // Builds an intent from the action string alone, with no data or type. An action that no
        // app handles ends in the printed trace.
        try {
            mIntent = new Intent();
            mIntent.setAction(action);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for camera permission, then captures one photo and stores its path as both value and
     * image of a Note_Camera note. A denial shows the warning toast; a cancelled capture adds
     * nothing.
     */
    private void noteAddCamera(final Context context) {
        //申请相机权限
        YYPerUtils.cameraThree(context, "本地存储权限申请目的：\n" +
                "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean granted, String msg) {
                if (granted) {
                    YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Only the first returned photo is used; the list is expected to hold
                            // at least one.
                            String path = photos.get(0).path;
                            NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_Camera.toString(), path, path, TimeUtils.getDay()));
                            YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("您还没同意权限哦！");
                }
            }
        });

    }

    /**
     * Opens a bottom dialog for typing. A null noteBean means a new note of actionEnum's type;
     * otherwise the existing note is prefilled and edited.
     */
    public void noteAddText(Context context, final ActionEnum actionEnum, String hintText, final NoteBean noteBean) {
        final Dialog mBottomDailog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_note);
        final EditText editText = mBottomDailog.findViewById(R.id.id_edit);
        editText.setHint(hintText);
//设置小键盘能正常弹出
        mBottomDailog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Focus, showSoftInput and the always-visible input mode together make the keyboard appear
        // as soon as the dialog opens.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) MyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        if (noteBean != null) {
            String value = noteBean.getValue();
            editText.setText(value);
            // Places the cursor after the existing text, so typing continues at the end.
            editText.setSelection(value.length());
        }

        TextView id_save = mBottomDailog.findViewById(R.id.id_save);
        id_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is read. Empty text then saves nothing, and an
                // existing note stays unchanged.
                mBottomDailog.dismiss();
                final String name = editText.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    if (noteBean == null) {
                        // A new note gets a fresh ID, the enum name as type and an empty image
                        // path.
                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), actionEnum.toString(), name, "", TimeUtils.getDay()));
                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                    } else {
                        noteBean.setValue(name);
                        // The existing bean keeps all its other fields; only its value is replaced
                        // before it is passed back to add.
                        NoteBeanSqlUtil.getInstance().add(noteBean);
                        YYSDK.toast(YYSDK.YToastEnum.success, "修改成功！");
                    }
                }
            }
        });
    }

    /**
     * Captures a region, saves it as a PNG and records it as a Note_IMG note, with the path as
     * both value and image. A failed capture is ignored and exceptions are printed. The file name
     * and the note ID come from separate createID calls.
     */
    private void noteAaddPic() {
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                if (success) {
                    try {
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        if (!file.exists()) {
                            new File(file.getParent()).mkdirs();
                            file.createNewFile();
                        }
                        String fullPath = ImgUtil.saveBitmpToFile(bitmap, file);
                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_IMG.toString(), fullPath, fullPath, TimeUtils.getDay()));
                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks for storage permission, lets the user pick an image and decodes a QR code from that
     * file. A note is stored only when decoding yields non-empty text, with that text as value and
     * the picked path as image; otherwise the error toast is shown.
     */
    private void noteAddZxing(final Context context) {
        //申请存储权限
        YYPerUtils.sdMIThree(context, "本地存储权限申请目的：\n" +
                "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean granted, String msg) {
                if (granted) {
                    YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Only the first picked photo is read; the list is expected to be
                            // non-empty.
                            String path = photos.get(0).path;
                            String text = ZxingSdk.reslovePath(path);
                            if (!TextUtils.isEmpty(text)) {
                                NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_ZXING.toString(), text, path, TimeUtils.getDay()));
                                YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                            } else {
                                YYSDK.toast(YYSDK.YToastEnum.err, "无法识别二维码内容！");
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("您还没同意权限哦！");
                }
            }
        });
    }
}

/*
 * Runs text recognition on images through the Baidu OCR SDK and sends the recognized text to a
 * caller's listener. init() requests the access token, and startOCR() bumps a per-day usage count
 * (except when ADSDK.mIsGDT is set) before uploading the image file. The count lives in
 * SharedPreferences under a day-keyed entry and, when external storage is available, is also
 * mirrored as NumBean JSON in a file there; reads prefer that file. The screen-capture entry
 * points save a bitmap as PNG in the app files dir, run startOCR, store the text in
 * DataUtil.ocrResult and then open ResultActivity, which reads that static field.
 */
package com.lanvezo.xjcfourkey.OCR;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvezo.xjcfourkey.AD.ADSDK;
import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.lanvezo.xjcfourkey.Util.ImgUtil;
import com.lanvezo.xjcfourkey.Util.LogUtil;
import com.lanvezo.xjcfourkey.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OCRSDK {
    private static final String TAG = "OCRSDK";
    /**
     * Eagerly built singleton; the private constructor means getInstance() is the only way to
     * reach startOCR.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * 获取OCR的AccessToken
     */
    public void init() {
        // Both outcomes are only logged, so callers get no signal about whether the token was
        // obtained.
        OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.d(TAG, "获取token成功");
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.d(TAG, "获取token失败");
            }
        }, MyApp.getContext());
    }

    /**
     * 开启OCR识别
     *
     * @param context
     * @param path       图片路径
     * @param listener 识别结果回调
     */
    public void startOCR(Context context, String path, OnORCResultListener listener) {
        //广点通不统计
        if (ADSDK.mIsGDT) {
            // With mIsGDT set, recognition runs without reading or writing the usage count.
            resloveMethod(context, path, listener);

        } else {
            //记录
            int num = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay()) + 1;
            // Read-then-increment: if 3 is stored for today, 4 is written back before the request
            // starts.
            setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), num);
            resloveMethod(context, path, listener);
        }
    }

    /**
     * Builds the general-recognition request for the file at path and turns each outcome into one
     * call to listener.result.
     */
    private void resloveMethod(Context context, String path, OnORCResultListener listener) {
        try {
            File file = new File(path);
            // A missing path is created as an empty file, so the request is still sent, with an
            // empty image.
            if (!file.exists()) {
                file.createNewFile();
            }
            // A new buffer per call, captured by the async callback, so concurrent requests do not
            // mix their text.
            final StringBuffer buffer = new StringBuffer();
            // 通用文字识别参数设置
            GeneralBasicParams param = new GeneralBasicParams();
            // Lets the service detect and correct image rotation before reading text.
            param.setDetectDirection(true);
            param.setImageFile(file);
            // 调用通用文字识别服务
            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    //识别成功回调，通用文字识别
                    for (WordSimple wordSimple : result.getWordList()) {
                        // Each recognized line is followed by a newline: words "a" and "b" give
                        // "a\nb\n".
                        buffer.append(wordSimple.getWords());
                        buffer.append("\n");
                    }
                    String ocrResult = buffer.toString();
                    if (listener != null) {
                        listener.result(ocrResult);
                    }

                }

                @Override
                public void onError(OCRError error) {
                    // 调用失败，返回OCRError
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());
                    if (listener != null) {
                        // Errors arrive through the same result method as recognized text, so the
                        // listener cannot tell them apart; a null message becomes the string
                        // "null".
                        listener.result("" + error.getMessage());
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // Setup failures, such as createNewFile throwing, are reported with a prefix
                // instead of reaching the SDK.
                listener.result("识别错误：" + e.getMessage());
            }
        }
    }

    /**
     * With external storage, the day argument is ignored: the file's stored day is compared with
     * today, and a count from any other day yields 0. Without it, the SharedPreferences key
     * "setAccountingNum" + day is read.
     */
    public static int getAccountingNum(Context context, String day) {
        int num = 0;
        if (YYPerUtils.hasSD()) {
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "or.jar");
            if (file.exists()) {
                // An empty file gives a null bean and a malformed one throws: both count as 0.
                NumBean numBean = null;
                try {
                    numBean = new Gson().fromJson(getFileString(file), NumBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Example: a file holding day D with num 5 returns 5 only while today is D; the
                // next day it returns 0.
                if (numBean != null && TimeUtils.getAlarmTimeDay().equals(numBean.getDay())) {
                    num = numBean.getNum();
                }
                LogUtil.d(TAG, "num:" + num);
            }
        } else {
            // Same preferences name and key prefix as setAccountingNum, so the two must change
            // together.
            SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            num = sharedPreferences.getInt("setAccountingNum" + day, 0);
        }
        return num;
    }

    /**
     * commit() writes the preference synchronously; the file copy then records today's date rather
     * than the day argument.
     */
    public static void setAccountingNum(Context context, String day, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("setAccountingNum" + day, num).commit();
        //判断设置权限
        if (YYPerUtils.hasSD()) {
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }
    }

    public static void saveOCRNum(String time, int num) {
        try {
            // The file holds only the latest day and count; each save replaces the whole content.
            String json = new Gson().toJson(new NumBean(time, num));
            File filePath = new File(Environment.getExternalStorageDirectory() + "/AndroidData");
            //创建目录
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // This file name must match the one read in getAccountingNum.
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", (ADSDK.appFlag + "or.jar"));
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // A FileOutputStream opened without append truncates the file, and try-with-resources
            // closes it.
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                outStream.write(json.getBytes());
            }
        } catch (Exception e) {
            // Any failure here is only logged; the SharedPreferences value already written stays
            // in place.
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the file does not exist, "" for an empty file, and on a read error
     * whatever was read before it.
     */
    public static String getFileString(File file) {
        if (file.exists()) {
            String inputLine = "";
            InputStream instream = null;
            BufferedReader buffreader = null;
            try {
                instream = new FileInputStream(file);
                buffreader = new BufferedReader(new InputStreamReader(instream));
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Line breaks are dropped while joining, which is harmless for the
                    // single-object JSON stored here.
                    inputLine += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    buffreader.close();
                    instream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return inputLine;
        }
        return null;
    }


    /**
     * Prompts the user to drag a region, then hands the cropped bitmap to resloveBitmap.
     */
    public static void rect() {
        YYSDK.toast(YYSDK.YToastEnum.warn, "请拖动选择目标图片");
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap imgBitmap) {
                resloveBitmap(isSuccess, imgBitmap);
            }
        });
    }

    /**
     * Same flow as rect() but captures the whole screen, without a prompt.
     */
    public static void full() {
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap imgBitmap) {
                resloveBitmap(isSuccess, imgBitmap);
            }
        });
    }

    /**
     * The result is stored in DataUtil.ocrResult before ResultActivity starts, because that
     * activity reads the field in onCreate.
     */
    private static void resloveBitmap(boolean isSuccess, Bitmap imgBitmap) {
        if (isSuccess) {
            try {
                // The PNG is named from TimeUtils.getCurrentTime() inside the app's private files
                // dir.
                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                if (!file.exists()) {
                    File dirs = new File(file.getParent());
                    dirs.mkdirs();
                    file.createNewFile();
                }
                String path = ImgUtil.saveBitmpToFile(imgBitmap, file);

                OCRSDK.getInstance().startOCR(MyApp.getInstance(), path, new OnORCResultListener() {
                    @Override
                    public void result(String ocrResult) {
                        // This callback also runs for OCR errors, with the error text as
                        // ocrResult.
                        DataUtil.ocrResult = ocrResult;
                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                        Intent intent = new Intent(MyApp.getContext(), ResultActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context, not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MyApp.getContext().startActivity(intent);
                    }
                });
            } catch (IOException e) {
                // A save failure is only logged; no toast or result screen follows.
                e.printStackTrace();
            }
        } else {
            YYSDK.toast(YYSDK.YToastEnum.err, "识别失败");
        }
    }

    /**
     * Receives either the recognized text or an error message, through the single result method.
     */
    public interface OnORCResultListener {
        void result(String ocrResult);
    }

    /**
     * Like rect() but with no prompt toast, names the file with TimeUtils.createID(), catches
     * every Exception, and shows nothing when the cut fails.
     */
    public static void cutImg() {
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap imgBitmap) {
                if (isSuccess) {
                    try {
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        if (!file.exists()) {
                            File dirs = new File(file.getParent());
                            dirs.mkdirs();
                            file.createNewFile();
                        }
                        String path = ImgUtil.saveBitmpToFile(imgBitmap, file);

                        OCRSDK.getInstance().startOCR(MyApp.getInstance(), path, new OnORCResultListener() {
                            @Override
                            public void result(String ocrResult) {
                                DataUtil.ocrResult = ocrResult;
                                ToastUtil.success("识别成功！");
                                Intent intent = new Intent(MyApp.getContext(), ResultActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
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
     * Opens ImgActivity with extra "type" set to "pic"; choseCamera passes "camera" instead.
     */
    public static void chosePhoto() {
        Intent intent = new Intent(MyApp.getContext(), ImgActivity.class);
        intent.putExtra("type", "pic");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MyApp.getContext().startActivity(intent);
    }

    public static void choseCamera() {
        Intent intent = new Intent(MyApp.getContext(), ImgActivity.class);
        intent.putExtra("type", "camera");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MyApp.getContext().startActivity(intent);
    }
}

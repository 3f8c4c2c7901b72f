// Stand-in written for this app: replaces the library class com.ZxindSDK.ZxingSdk.
// Decoding uses zxing core. The camera is a device: startScan decodes the shot of the camera
// stand-in, YYChoseSDK.camera (the newest image in the public DCIM folder), instead of scanning.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class ZxingSdk {

    public interface OnZxingResultListener {
        void result(String s);
    }

    private final Context context;

    private ZxingSdk(Context context) {
        this.context = context;
    }

    public static ZxingSdk getInstance(Context context) {
        return new ZxingSdk(context);
    }

    /** Text of the code in the image file, "" when there is none or on any failure. */
    public static String reslovePath(String path) {
        try {
            if (path == null || !new File(path).isFile()) {
                return "";
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return "";
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result result = new MultiFormatReader().decode(binary, hints);
            return result == null || result.getText() == null ? "" : result.getText();
        } catch (Throwable t) {
            return "";
        }
    }

    /** Stand-in scan: decodes the camera stand-in's shot and reports its text ("" when none). */
    public void startScan(boolean flag, final OnZxingResultListener listener) {
        YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                listener.result(reslovePath(photos.get(0).path));
            }

            @Override
            public void onCancel() {
                listener.result("");
            }
        });
    }
}

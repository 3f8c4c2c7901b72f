// Stand-in written for this app: replaces the library class com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK.
// The screen is a device: this stand-in reads "the screen" from the image file SCREEN_FILE
// (<external storage>/YYScreenCut/screen.png) instead of capturing the display.
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import java.io.File;

public class YYScreenCutSDK {
    public static final File SCREEN_FILE = new File(Environment.getExternalStorageDirectory(), "YYScreenCut/screen.png");

    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }

    private YYScreenCutSDK() {
    }

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    /** Crops "the screen" to rect (whole image for null); result(false, null) when it can't be read. */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Bitmap out = null;
        try {
            Bitmap src = SCREEN_FILE.isFile() ? BitmapFactory.decodeFile(SCREEN_FILE.getAbsolutePath()) : null;
            if (src != null) {
                if (rect == null) {
                    out = src;
                } else {
                    Rect r = new Rect(rect);
                    if (r.intersect(0, 0, src.getWidth(), src.getHeight()) && r.width() > 0 && r.height() > 0) {
                        out = Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height());
                    }
                }
            }
        } catch (RuntimeException e) {
            out = null;
        }
        if (listener != null) {
            listener.result(out != null, out);
        }
    }
}

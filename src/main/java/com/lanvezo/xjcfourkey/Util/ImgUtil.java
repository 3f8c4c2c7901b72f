package com.lanvezo.xjcfourkey.Util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {
    /**
     * Writes the bitmap as a PNG; returns the file's path, or "" when it could not be written.
     */
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        // The file is opened before the bitmap is checked, so a null bitmap still leaves an empty
        // file. The stream is closed on every path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

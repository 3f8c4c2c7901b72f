// Stand-in written for this app: replaces the Baidu OCR SDK class com.baidu.ocr.sdk.OCR.
// Baidu's cloud can't be had here, so recognition runs the local tesseract program
// (`tesseract <file> stdout -l chi_sim+eng`) on the image file instead.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OCR {
    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** No cloud here: reports a token at once. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        if (listener != null) {
            // The token is a newly constructed AccessToken. The real SDK gets its token from
            // Baidu's service over the network and can report an error instead.
            listener.onResult(new AccessToken());
        }
    }

    /** Runs tesseract on a background thread; the answer comes on the main thread. */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GeneralResult result = new GeneralResult();
                String error = null;
                try {
                    error = runTesseract(params == null ? null : params.getImageFile(), result);
                } catch (Exception e) {
                    error = "tesseract failed: " + e.getMessage();
                }
                final String err = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (err != null) {
                            listener.onError(new OCRError(err));
                        } else {
                            listener.onResult(result);
                        }
                    }
                });
            }
        }, "OCR-tesseract").start();
    }

    /** Fills result with one WordSimple per non-blank line; returns an error message or null. */
    private static String runTesseract(File file, GeneralResult result) throws Exception {
        if (file == null || !file.isFile() || file.length() == 0) {
            return "image file is empty or missing: " + file;
        }
        File errFile = File.createTempFile("tesseract", ".err");
        try {
            // Unlike the SDK, no request is sent to the cloud. If tesseract is not installed,
            // start throws, and the listener gets onError with the "tesseract failed" message.
            ProcessBuilder pb = new ProcessBuilder("tesseract", file.getAbsolutePath(), "stdout", "-l", "chi_sim+eng");
            pb.redirectError(errFile);
            Process process = pb.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String t = line.trim();
                    if (!t.isEmpty()) {
                        result.getWordList().add(new WordSimple(t));
                    }
                }
            } finally {
                reader.close();
            }
            int code = process.waitFor();
            if (code != 0) {
                String msg = new String(Files.readAllBytes(errFile.toPath()), StandardCharsets.UTF_8).trim();
                return "tesseract exited with " + code + (msg.isEmpty() ? "" : ": " + msg);
            }
            return null;
        } finally {
            errFile.delete();
        }
    }
}

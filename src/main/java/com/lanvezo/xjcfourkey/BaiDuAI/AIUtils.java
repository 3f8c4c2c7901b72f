/*
 * Translates text through a signed form POST on a BackgroundExecutor thread. post builds and sends
 * the request and returns the raw reply. languange parses that reply with Gson and hands the
 * outcome to the listener through a Handler on the main looper. A reply carrying error_code yields
 * its error_msg as a failure. Any exception, whether from the network or from parsing, yields a
 * failure message. Otherwise every dst of trans_result is joined into the result.
 */
package com.lanvezo.xjcfourkey.BaiDuAI;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvezo.xjcfourkey.AD.OnBasicListener;
import com.lanvezo.xjcfourkey.Util.BackgroundExecutor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Client of the Baidu general translation API. The API's address, app id and key are settings
 * ("baidu.translate.url", "baidu.translate.appid", "baidu.translate.key"); the address points at
 * this machine by default.
 */
public class AIUtils {
    private static final AIUtils ourInstance = new AIUtils();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AIUtils getInstance() {
        return ourInstance;
    }

    private AIUtils() {
    }

    /**
     * Translates English to Chinese when isChinese is true, Chinese to English otherwise. Reports
     * the translated lines joined by "##", or false and the error message, on the main thread.
     */
    public void languange(boolean isChinese, final String text, final OnBasicListener listener) {
        // For example, isChinese=true sends from=en and to=zh.
        final String from = isChinese ? "en" : "zh";
        final String to = isChinese ? "zh" : "en";
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String result;
                try {
                    JsonObject answer = JsonParser.parseString(post(text, from, to)).getAsJsonObject();
                    // Success is decided by the body, not the HTTP status: a reply with error_code
                    // is a failure whose message is error_msg.
                    if (answer.has("error_code")) {
                        result = answer.get("error_msg").getAsString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (JsonElement line : answer.getAsJsonArray("trans_result")) {
                            // The separator goes only between lines. For example, the lines 你好 and
                            // 世界 give 你好##世界, and a single line gives no separator.
                            if (builder.length() > 0) {
                                builder.append("##");
                            }
                            builder.append(line.getAsJsonObject().get("dst").getAsString());
                        }
                        result = builder.toString();
                        success = true;
                    }
                } catch (Exception e) {
                    result = "翻译失败：" + e.getMessage();
                }
                // Copied into finals so the main-thread Runnable can capture them; the listener is
                // always called on the main thread.
                final boolean s = success;
                final String r = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(s, r);
                    }
                });
            }
        });
    }

    private String post(String text, String from, String to) throws Exception {
        String appId = System.getProperty("baidu.translate.appid", "");
        // The current millisecond time is the salt, and the same string goes into both the sign
        // and the body.
        String salt = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of appid, then the raw text, then salt, then key. It is computed on
        // the unencoded text, while the body carries the URL-encoded text.
        String sign = md5(appId + text + salt + System.getProperty("baidu.translate.key", ""));
        String body = "q=" + URLEncoder.encode(text, "UTF-8") + "&from=" + from + "&to=" + to
                + "&appid=" + URLEncoder.encode(appId, "UTF-8") + "&salt=" + salt + "&sign=" + sign;
        URL url = new URL(System.getProperty("baidu.translate.url", "http://localhost:8090/api/trans/vip/translate"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies chunk by chunk until read returns -1. Decoding as UTF-8 only at the end keeps
            // multi-byte characters whole even when they are split across chunks.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 keeps the number positive, and %032x pads it to 32 hex digits, so a digest with
        // leading zero bytes keeps its full length.
        return String.format("%032x", new BigInteger(1, digest));
    }
}

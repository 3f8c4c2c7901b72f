/*
 * Checks LanguageActivity's translation flow against TranslateStandInServer, a local HTTP server
 * whose address reaches the app through the baidu.translate.url system property. The finally block
 * stops the server and clears the property, so later tests never point at a closed port.
 */
package com.lanvezo.xjcfourkey;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.translate.TranslateStandInServer;
import com.lanvezo.xjcfourkey.Ui.LanguageActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TranslateTest extends AppTestBase {

    // Empty text toasts; two lines translated and shown as lines; swap; copy buttons trim
    @Test
    public void translate() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from getAddress.
        HttpServer server = TranslateStandInServer.start(0);
        System.setProperty("baidu.translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/trans/vip/translate");
        try {
            DataUtil.ocrResult = "";
            LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
            EditText source = activity.findViewById(R.id.tv_res);
            EditText result = activity.findViewById(R.id.tv_result);
            activity.findViewById(R.id.id_start).performClick();
            assertEquals("翻译内容不能为空！", lastToast());
            source.setText("你好\n世界 ");
            activity.findViewById(R.id.id_start).performClick();
            waitFor(() -> result.length() > 0);
            // Each source line comes back with a language prefix, and the trailing space on the
            // last line is kept.
            assertEquals("en:你好\nen:世界 ", result.getText().toString());
            activity.findViewById(R.id.copy_result).performClick();
            // The copy buttons trim only the ends of the whole text: the inner newline stays and
            // the trailing space goes.
            assertEquals("en:你好\nen:世界", clipboard());
            activity.findViewById(R.id.copy_res).performClick();
            assertEquals("你好\n世界", clipboard());
            // Swapping exchanges the two language labels, so the next run translates into Chinese
            // and the result starts with "zh:".
            activity.findViewById(R.id.id_change).performClick();
            assertEquals("英文", ((TextView) activity.findViewById(R.id.id_from_lan)).getText().toString());
            assertEquals("简体中文", ((TextView) activity.findViewById(R.id.id_to_lan)).getText().toString());
            activity.findViewById(R.id.id_start).performClick();
            waitFor(() -> result.getText().toString().startsWith("zh:"));
        } finally {
            server.stop(0);
            System.clearProperty("baidu.translate.url");
        }
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
